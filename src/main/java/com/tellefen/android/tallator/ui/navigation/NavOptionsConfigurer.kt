/*
 * Singleton that passes a NavOptionsBuilder to NavOptionsConfig.configure, so it can go wherever a
 * builder lambda is expected.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object NavOptionsConfigurer : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
