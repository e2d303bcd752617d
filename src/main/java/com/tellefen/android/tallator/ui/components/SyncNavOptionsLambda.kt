/*
 * Wraps NavOptionsConfig.configure as a singleton function object, so it fits any
 * NavOptionsBuilder lambda parameter.
 */
package com.tellefen.android.tallator.ui.components

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object SyncNavOptionsLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        NavOptionsConfig.configure(options)
    }
}
