package com.tellefen.android.design

import androidx.navigation.NavOptionsBuilder
import navigation.applyDefaultNavOptions

internal class UriNavOptionsAction(private val navOptionsBuilder: NavOptionsBuilder.() -> Unit) : (NavOptionsBuilder) -> Unit {
    /**
     * Defaults go first, so the wrapped builder can override them.
     */
    override fun invoke(navOptions: NavOptionsBuilder) {
        applyDefaultNavOptions(navOptions)
        navOptionsBuilder(navOptions)
    }
}
