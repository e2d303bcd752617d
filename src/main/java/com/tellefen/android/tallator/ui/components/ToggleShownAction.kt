/*
 * Click action that sets a MutableTransitionState's target to the opposite of its current state.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.animation.core.MutableTransitionState

class ToggleShownAction(
	private val isShown: MutableTransitionState<Boolean>
) : () -> Unit {
	override fun invoke() {
		isShown.targetState = !isShown.currentState
	}
}
