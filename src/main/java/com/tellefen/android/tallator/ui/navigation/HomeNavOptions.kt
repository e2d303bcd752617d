/*
 * Configures navigation to reuse the top destination, pop back to home, then apply shared
 * defaults.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navoptions.applyDefaultOptions

object HomeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = true
        p1.popUpTo("home")
        applyDefaultOptions(p1)
    }
}
