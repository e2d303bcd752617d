/*
 * Makes the same NavOptionsConfig.configure call as DefaultNavOptions, so both build identical
 * options.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object DefaultNavOptionsAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        NavOptionsConfig.configure(options)
    }
}
