/*
 * Navigation options lambda that only passes the given builder to NavOptionsConfig.applyDefaults.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navutils.NavOptionsConfig

internal object NavOptionsConfig2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(builder)
    }
}
