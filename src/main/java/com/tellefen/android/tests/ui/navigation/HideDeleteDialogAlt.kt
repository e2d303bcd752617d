/*
 * Does the same as HideDeleteDialog: sets the shared delete dialog flag back to false.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.MutableState

class HideDeleteDialogAlt(private val isDeleteDialogActive: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isDeleteDialogActive.value = false
    }
}
