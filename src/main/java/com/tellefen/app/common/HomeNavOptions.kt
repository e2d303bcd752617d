/*
 * Navigation options that reuse the shared config, keep a single top copy and pop back to home.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object HomeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        NavOptionsConfig.configure(builder)
        builder.popUpTo("home")
    }
}
