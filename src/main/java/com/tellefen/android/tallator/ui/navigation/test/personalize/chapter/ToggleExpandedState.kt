/*
 * Flips the shared expanded flag on each call and ignores the requested newValue, so two calls
 * restore the original state.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableState

internal class ToggleExpandedState(
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        expanded.value = !expanded.value
    }
}
