/*
 * Navigation options block that applies NavOptionsDefaults.configure to whatever builder it is
 * handed.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import common.NavOptionsDefaults

object NavOptionsConfig : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        NavOptionsDefaults.configure(navOptionsBuilder)
    }
}
