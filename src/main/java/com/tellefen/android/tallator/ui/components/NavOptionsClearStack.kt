/*
 * Wraps NavOptionsClearStack's call to NavOptionsConfig.clearStack as a function value that
 * navOptions accepts as its builder block.
 */
package com.tellefen.android.tallator.ui.components

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object NavOptionsClearStack : (NavOptionsBuilder) -> Unit {
	override fun invoke(builder: NavOptionsBuilder) = NavOptionsConfig.clearStack(builder)
}
