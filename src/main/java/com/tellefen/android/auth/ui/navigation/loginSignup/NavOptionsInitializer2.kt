/*
 * Passes a NavOptionsBuilder to NavOptionsConfig.configure, so it can serve as a navigation
 * options block.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal object NavOptionsInitializer2 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        NavOptionsConfig.configure(it)
    }
}
