/*
 * Flips the transition target and copies the new target into group.isExpanded, because
 * currentState does not change until the transition runs.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.animation.core.MutableTransitionState

class ToggleGroupExpanded(
	private val isShown: MutableTransitionState<Boolean>,
	private val group: NavigationGroup,
) : () -> Unit {
	override fun invoke() {
		isShown.targetState = !isShown.currentState
		group.isExpanded.value = !isShown.currentState
	}
}
