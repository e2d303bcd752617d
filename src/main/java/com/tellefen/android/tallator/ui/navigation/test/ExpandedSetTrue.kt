/*
 * Invoked as a callback, it writes true to the shared state it was given.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState

/** Expands the card. */
internal class ExpandedSetTrue(private val isExpanded: MutableState<Boolean>) : Function0<Unit> {
    /**
     * Any composable reading the same state recomposes after this write.
     */
    override fun invoke() {
        isExpanded.value = true
    }
}
