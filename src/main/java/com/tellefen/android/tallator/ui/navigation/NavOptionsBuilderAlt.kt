/*
 * Does the same as DefaultNavOptions: it hands the received NavOptionsBuilder to
 * NavOptionsConfig.applyDefaults.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal object NavOptionsBuilderAlt : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(p1: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(p1)
    }
}
