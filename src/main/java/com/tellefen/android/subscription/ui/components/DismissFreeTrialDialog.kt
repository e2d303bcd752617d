package com.tellefen.android.subscription.ui.components

import androidx.compose.runtime.MutableState

/**
 * Dismisses the free trial dialog state.
 *
 * @param freeTrialDialog The state holder for controlling the free trial dialog's visibility.
 */
internal class DismissFreeTrialDialog(
    private val freeTrialDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Writing false hides the dialog; calling it again is harmless because the state simply stays
     * false.
     */
    override fun invoke() {
        freeTrialDialog.value = false
    }
}

/**
 * Hides the free trial dialog by resetting its visibility state.
 *
 * @param freeTrialDialog The state holder for controlling the free trial dialog's visibility.
 */
internal class CloseFreeTrialDialog(
    private val freeTrialDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Same effect as DismissFreeTrialDialog, so either callback closes the dialog.
        freeTrialDialog.value = false
    }
}
