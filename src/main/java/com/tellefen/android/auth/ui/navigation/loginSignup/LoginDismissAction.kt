/*
 * Clears the fragment's trueProfile first, then signs out of Google and runs GoogleSignInHandler
 * once sign-out completes.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

internal class LoginDismissAction(
	private val fragment: LoginFragment
) : () -> Unit {

	override fun invoke() {
		fragment.trueProfile = null
		fragment.googleSignInClient
			.signOut()
			.addOnCompleteListener(
				GoogleSignInHandler(fragment)
			)
	}
}
