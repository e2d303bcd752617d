/*
 * Click handler that shows the delete dialog by setting the shared visibility flag to true.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.MutableState

class ShowDeleteDialog(private val isDeleteDialogActive: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isDeleteDialogActive.value = true
    }
}
