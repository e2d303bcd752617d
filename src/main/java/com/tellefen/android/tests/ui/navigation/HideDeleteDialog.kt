/*
 * Click handler that hides the delete dialog by setting the shared visibility flag to false.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.MutableState

class HideDeleteDialog(private val isDeleteDialogActive: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isDeleteDialogActive.value = false
    }
}
