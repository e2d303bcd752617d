/*
 * Sets the showDialog flag to true; HideDialogAction sets it back to false.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.u1_2

class ShowDialogAction(
    private val showDialog: u1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
