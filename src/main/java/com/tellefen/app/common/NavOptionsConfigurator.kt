/*
 * Wraps NavOptionsConfig.configure as a one-argument function, so a single shared instance can be
 * passed straight to navOptions.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

class NavOptionsConfigurator : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            NavOptionsConfig.configure(p1 as NavOptionsBuilder)
        }

        companion object {
            val navOptionsConfigurator = NavOptionsConfigurator()
        }
    }
