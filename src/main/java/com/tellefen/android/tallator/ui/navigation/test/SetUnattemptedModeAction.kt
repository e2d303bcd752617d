/*
 * Writes "unattempted" into the question-mode state handed over by whoever created this action.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState

class SetUnattemptedModeAction(private val questionModeState: MutableState<String>) : () -> Unit {

    override fun invoke() {
        questionModeState.value = "unattempted"
    }
}
