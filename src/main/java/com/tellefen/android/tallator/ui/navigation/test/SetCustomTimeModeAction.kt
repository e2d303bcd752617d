/*
 * Writes "custom" into the shared time-mode state, so every reader of that state sees the change.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState

class SetCustomTimeModeAction(private val timeModeState: MutableState<String>) : () -> Unit {

    override fun invoke() {
        timeModeState.value = "custom"
    }
}
