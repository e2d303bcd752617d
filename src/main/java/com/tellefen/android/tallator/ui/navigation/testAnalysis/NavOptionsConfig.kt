/*
 * Adapts the shared navigation defaults into a builder function that navOptions accepts directly.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig as NavOptionsDefaults

object NavOptionsConfig : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        NavOptionsDefaults.configure(p1)
    }

}
