/*
 * Renders the login form as one full-width, circular button inside an AnimatedVisibility scope.
 * The button's content comes from LoginSignupComposables.ComposableTrueCaller, and its click acts
 * on the given LoginFragment.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

internal class LoginFormContent(
        private val fragment: LoginFragment,
    ) : @Composable (AnimatedVisibilityScope) -> Unit {
        /**
         * A new ResetLoginStateAction is built on each recomposition. It holds only the fragment
         * reference, so every instance behaves the same.
         */
        @Composable
        override fun invoke(
            scope: AnimatedVisibilityScope,
        ) {
            // ResetLoginStateAction is passed first: it clears the pending login and requests the
            // profile again; the button is md_blue_600.
            Button(
                onClick = ResetLoginStateAction(
                    fragment,
                ),
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.md_blue_600)),
                content = LoginSignupComposables.ComposableTrueCaller,
            )
        }
    }
