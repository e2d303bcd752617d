/*
 * Wraps NavOptionsConfig.configure as a NavOptionsBuilder lambda, so all builder settings come
 * from that call.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object NavOptionsConfigurator : (NavOptionsBuilder) -> Unit {
	override fun invoke(builder: NavOptionsBuilder) {
		NavOptionsConfig.configure(builder)
	}
}
