/*
 * Applies only the shared NavOptionsConfig settings to a builder; SubscriptionPlansNavigation
 * passes it to navOptions.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object DefaultNavOptionsD : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
