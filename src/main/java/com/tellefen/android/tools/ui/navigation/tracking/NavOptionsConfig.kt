/*
 * Singleton block that hands any NavOptionsBuilder to applyDefaultNavOptions, for use with
 * navOptions(...).
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.navigation.NavOptionsBuilder
import navdefaults.applyDefaultNavOptions

object NavOptionsConfig : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        applyDefaultNavOptions(p1)
    }
}
