/*
 * Applies only the shared NavOptionsConfig settings to the given builder, and sets no options of
 * its own.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object DefaultNavOptionsE : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
