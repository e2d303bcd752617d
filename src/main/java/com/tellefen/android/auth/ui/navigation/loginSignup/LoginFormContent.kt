package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.jeemainpreparation.app.R
import resources.ComposeColorHelper
import shapes.AppShapes

internal class LoginFormContent(
        private val fragment: LoginFragment,
    ) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        override fun invoke(
            scope: AnimatedVisibilityScope,
            composer: Composer,
            changed: Int,
        ) {
            // ResetLoginStateAction is passed first: it clears the pending login and requests the
            // profile again; md_blue_600 is read through the composer.
            androidx.compose.material.h0_2.b(
                ResetLoginStateAction(
                    fragment,
                ),
                l2_2.e(Modifier, 1.0f),
                AppShapes.rounded,
                ComposeColorHelper.colorResource(R.color.md_blue_600, composer),
                null,
                2,
                LoginSignupComposables.ComposableTrueCaller,
                composer,
                817889328,
                356,
            )
        }
    }
