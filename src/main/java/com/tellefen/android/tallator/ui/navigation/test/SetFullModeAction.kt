/*
 * Writes "full" into the shared question-mode state each time it is invoked.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState

class SetFullModeAction(private val questionModeState: MutableState<String>) : () -> Unit {

    override fun invoke() {
        questionModeState.value = "full"
    }
}
