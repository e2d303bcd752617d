package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsDefaults

/**
 * Applies the same defaults as NavOptionsInitializer to the builder it is handed.
 */
object DefaultNavOptionsInitializer : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsDefaults.applyDefaults(builder)
    }
}
