/*
 * Closes the move dialog by setting the shared showMoveDialog state to false, which recomposes
 * whatever reads that state.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.MutableState

internal class DismissMoveDialogAction(
    private val showMoveDialog: MutableState<Boolean>,
) : Function0<Unit> {
    public override fun invoke() {
        showMoveDialog.value = false
    }
}
