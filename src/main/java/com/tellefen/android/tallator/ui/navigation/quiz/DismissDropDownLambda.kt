/*
 * Closes a dropdown when invoked, by setting its shared Boolean state to false.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.MutableState

internal class DismissDropDownLambda(private val dropDown: MutableState<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        dropDown.value = false
    }
}
