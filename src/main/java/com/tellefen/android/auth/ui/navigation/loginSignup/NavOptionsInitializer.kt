/*
 * Wraps NavOptionsConfig.configure as a function object, so it can go where a NavOptionsBuilder
 * lambda is expected.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/**
 * Applies [NavOptionsConfig] to this [NavOptionsBuilder].
 */
class NavOptionsInitializer : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
