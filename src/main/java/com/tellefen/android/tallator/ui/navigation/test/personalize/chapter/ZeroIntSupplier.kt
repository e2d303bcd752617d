/*
 * Creates a new, independent int state at 0 on each call. DEFAULT_ZERO is a shared supplier, not a
 * shared state.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** Supplies a new int state starting at 0. */
class ZeroIntSupplier : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }

    companion object {
        val DEFAULT_ZERO: ZeroIntSupplier = ZeroIntSupplier()
    }
}
