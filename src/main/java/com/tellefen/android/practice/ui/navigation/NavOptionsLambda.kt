/*
 * Hands every nav options builder to NavOptionsConfig.configure, so callers of navOptions share
 * one configuration.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.navigation.NavOptionsBuilder
import nav.NavOptionsConfig

object NavOptionsLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        NavOptionsConfig.configure(navOptions)
    }
}
