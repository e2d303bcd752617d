/*
 * Shared navigation-options block that hands whatever builder it gets to
 * NavOptionsConfig.applyDefaults.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import common.NavOptionsConfig
import kotlin.jvm.internal.Lambda

object NavOptionsConfigurator : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(p1)
    }
}
