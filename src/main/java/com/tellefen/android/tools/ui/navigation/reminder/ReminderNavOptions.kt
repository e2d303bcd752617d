/*
 * Exposes NavOptionsConfig.configure as a function value, so reminder navigation shares one
 * options setup.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal object ReminderNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
