/*
 * Writes "wrong_unattempted" into the question-mode state passed in, replacing whatever mode
 * string it held before.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState

class SetWrongUnattemptedModeAction(private val questionModeState: MutableState<String>) : () -> Unit {

    override fun invoke() {
        questionModeState.value = "wrong_unattempted"
    }
}
