package com.tellefen.app.common.dialogs

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/**
 * Navigation options that apply the app defaults and launch single top.
 */

@Suppress("UNUSED")
object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Defaults are applied first, so launchSingleTop set afterwards overrides anything they set.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
        builder.launchSingleTop = true
    }
}
