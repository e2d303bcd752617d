/*
 * Builds navigation options by applying the shared NavOptionsConfig settings first and then
 * popping the back stack up to and including the auth-signup-email route. SIGNUP_NAV_OPTIONS is a
 * shared instance.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

class SignupNavOptions : (NavOptionsBuilder) -> Unit {
        override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
            NavOptionsConfig.configure(navOptionsBuilder)
            navOptionsBuilder.popUpTo(
                "auth-signup-email",
                PopUpToInclusive3.POP_UP_TO_INCLUSIVE
            )
        }
	companion object {
        val SIGNUP_NAV_OPTIONS = SignupNavOptions()
    }
}
