/*
 * Navigation options builder lambda that applies only the shared NavOptionsConfig setup to the
 * builder it receives.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object ClearNavOptions : Function1<NavOptionsBuilder, Unit> {
    public override fun invoke(options: NavOptionsBuilder) {
        NavOptionsConfig.configure(options)
    }
}
