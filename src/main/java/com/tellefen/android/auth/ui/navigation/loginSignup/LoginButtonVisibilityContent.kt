/*
 * Draws, inside an animated-visibility block, a full-width round white button whose content is the
 * Google composable from LoginSignupComposables. Clicking it runs LoginDismissAction, which clears
 * the fragment's profile and signs out of the Google client before GoogleSignInHandler takes over
 * on completion.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class LoginButtonVisibilityContent(
	private val fragment: LoginFragment
) : @Composable (AnimatedVisibilityScope) -> Unit {

	@Composable
	override fun invoke(
		animatedVisibilityScope: AnimatedVisibilityScope
	) {
		val composableGoogle = LoginSignupComposables.ComposableGoogle
		Button(
			onClick = LoginDismissAction(fragment),
			modifier = Modifier.fillMaxWidth(),
			shape = CircleShape,
			// White, as Google's sign-in button is, so its blue label reads.
			colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
			content = composableGoogle,
		)
	}
}
