/*
 * Wraps NavOptionsConfig.configure as a stateless builder lambda, so navOptions calls can share
 * this one instance.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal object NavOptionsInit: (NavOptionsBuilder) -> Unit {
    override fun invoke(option: NavOptionsBuilder) {
        NavOptionsConfig.configure(option)
    }
}
