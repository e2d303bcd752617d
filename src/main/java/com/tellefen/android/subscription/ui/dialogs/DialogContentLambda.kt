package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.Composable

/**
 * Content of the dialog: renders the dialog's own composable.
 */
class DialogContentLambda(private val dialog: ChoosePaymentMethodDialog) {

    /**
     * This wraps dialog.Composable() so it can be passed around as a composable content object.
     */
    @Composable
    operator fun invoke() {
        dialog.Composable()
    }
}
