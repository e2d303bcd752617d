/*
 * Applies the shared NavOptionsConfig setup, then forces launchSingleTop, overriding any value
 * configure left.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object SaveStateNavOptions : Function1<NavOptionsBuilder, Unit> {
    public override fun invoke(options: NavOptionsBuilder) {
        NavOptionsConfig.configure(options)
        options.launchSingleTop = true
    }
}
