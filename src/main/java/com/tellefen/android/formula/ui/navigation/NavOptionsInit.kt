/*
 * Wraps the shared navigation-options configuration as a function object that navOptions builders
 * accept as their setup block.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object NavOptionsInit : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        NavOptionsConfig.configure(navOptions)
    }
}
