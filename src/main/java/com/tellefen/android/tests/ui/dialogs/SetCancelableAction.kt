/*
 * Makes the dialog cancelable only while isTimesUp is false, reading the state afresh on each
 * call.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.compose.runtime.State

class SetCancelableAction(private val dialog: TestFinishedDialog,
    private val isTimesUp: State<Boolean>) : () -> Unit {
    override fun invoke() {
        dialog.setCancelable(!this.isTimesUp.value)
    }
}
