/*
 * Raises the shared quantity state by one on each call, so any composable reading it recomposes.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.MutableIntState

/**
 * Functional type: () -> Unit
 */
class IncrementQuantity(
    private val quantity: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        quantity.intValue += 1
    }
}
