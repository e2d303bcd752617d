/*
 * Each call creates a new, separate Boolean state that starts true and uses structural equality.
 * Writing the value it already holds therefore does not notify its readers.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object ScrollStateFactory : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true, structuralEqualityPolicy<Boolean>())
    }
}
