/*
 * Callback that asks the dialog's state holder to load the status for the id in the dialog's
 * arguments.
 */
package com.tellefen.android.tests.ui.navigation

import kotlin.jvm.internal.Lambda

class TestStatusLoader(private val dialog: CheckTestStatusDialog) : Function0<Unit>, Lambda<Unit>(0) {
    /**
     * requireArguments throws if the dialog has no arguments.
     */
    override fun invoke() {
        (dialog.viewModel.value as CheckTestStatusDialog.ComposeStateHolder).loadStatus(dialog.requireArguments()
            .getString("id", ""))
    }
}
