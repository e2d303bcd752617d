/*
 * Options action for string-URI navigation: it applies the NavOptionsConfig defaults, then the
 * wrapped builder, which does nothing when called from navigateToUriString.
 */
package com.tellefen.android.design

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal class StringNavOptionsAction(private val navOptionsBuilder: NavOptionsBuilder.() -> Unit) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        NavOptionsConfig.configure(navOptions)
        navOptionsBuilder(navOptions)
    }
}
