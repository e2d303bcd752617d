/*
 * Applies the shared navigation option defaults to a NavOptionsBuilder by handing the builder to
 * NavOptionsConfig.configure.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig as NavOptionsDefaults

object DefaultNavOptionsInitializer : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsDefaults.configure(builder)
    }
}
