/*
 * Passes the builder to NavOptionsConfig.apply, so the shared navigation options can be handed
 * over as a function value.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/**
 * Lambda to configure NavOptions
 */
object NavOptionsLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        NavOptionsConfig.configure(navOptions)
    }
}
