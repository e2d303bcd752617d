/*
 * Adapts NavOptionsConfig into a function object that can be passed as the options lambda of
 * navigate().
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object TestAnalysisNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
