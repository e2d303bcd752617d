/*
 * Callback that sets the shared dialog flag to true; it never sets it back to false.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.MutableState

class ShowDialogLambda(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
