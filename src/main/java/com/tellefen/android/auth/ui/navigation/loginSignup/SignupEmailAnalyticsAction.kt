/*
 * Opens the email signup screen by navigating the login fragment to the "auth-signup-email" route.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.fragment.findNavController

/**
 * Navigates to the email signup screen.
 */
class SignupEmailAnalyticsAction(
    private val loginFragment: LoginFragment
) : Function0<Unit> {

    override fun invoke() {
        loginFragment.apply {
            // Navigating by route string throws if no destination in the graph matches it.
            findNavController().navigate("auth-signup-email")
        }
    }
}
