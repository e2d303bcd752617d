package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.design.navigate
import navigation.findNavController

/**
 * Navigates to the email signup screen.
 */
class SignupEmailAnalyticsAction(
    private val loginFragment: LoginFragment
) : Function0<Unit> {

    override fun invoke() {
        loginFragment.apply {
            // Needs the fragment attached to a navigation host when invoked.
            findNavController(this).navigate("auth-signup-email")
        }
    }
}
