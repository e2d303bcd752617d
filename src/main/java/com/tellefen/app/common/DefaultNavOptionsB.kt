package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navconfig.NavOptionsConfig

object DefaultNavOptionsB : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Adds nothing beyond the shared NavOptionsConfig settings.
        NavOptionsConfig.apply(builder)
    }
}
