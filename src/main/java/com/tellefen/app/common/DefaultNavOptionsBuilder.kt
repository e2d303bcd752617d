package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/** Applies the shared default navigation options to the builder. */
object DefaultNavOptionsBuilder : (NavOptionsBuilder) -> Unit {
    /**
     * Given to navOptions so every navigation shares the same default options.
     */
    override fun invoke(builder: NavOptionsBuilder) = NavOptionsConfig.configure(builder)
}
