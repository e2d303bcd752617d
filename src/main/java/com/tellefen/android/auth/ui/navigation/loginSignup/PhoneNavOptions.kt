/*
 * Navigation options that apply the shared NavOptionsConfig first, then pop the back stack up to
 * the auth-verify-email destination.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object PhoneNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
        builder.popUpTo("auth-verify-email", PopUpToInclusive)
    }
}
