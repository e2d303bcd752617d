/*
 * Function object that hands any NavOptionsBuilder it receives to NavOptionsConfig.applyDefaults,
 * so one shared instance supplies the default navigation options.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal object DefaultNavOptions : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(p1: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(p1)
    }
}
