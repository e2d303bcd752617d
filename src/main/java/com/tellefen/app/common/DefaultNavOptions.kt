/*
 * Passes a navOptions builder to NavOptionsConfig.configure, for use as
 * navOptions(DefaultNavOptions).
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object DefaultNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        NavOptionsConfig.configure(options)
    }
}
