package com.tellefen.app.common.dialogs

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/**
 * Same options as [SingleTopNavOptions]: app defaults and single top launch.
 */
object SingleTopNavOptionsAlt : (NavOptionsBuilder) -> Unit {
    /**
     * Same order as SingleTopNavOptions: defaults first, then single top, so single top always
     * wins.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
        builder.launchSingleTop = true
    }
}
