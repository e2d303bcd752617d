/*
 * Invoked as a callback, it writes false to the shared expanded state.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState

internal class ExpandedSetFalse(private val isExpanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isExpanded.value = false
    }
}
