/*
 * Clears the showDialog flag by setting its value to false when invoked.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.u1_2

class HideDialogAction(
    private val showDialog: u1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
