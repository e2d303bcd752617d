/*
 * Fills the error controller's compose config with a retry label and a RefreshAction bound to the
 * dialog, so the failure view offers a retry.
 */
package com.tellefen.android.tallator.ui.dialogs

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class PrepareStrictModeErrorConfig(
    private val dialog: PrepareStrictModeDialog
) : (ErrorController.ComposeConfig) -> Unit {
    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionTextResId = R.string.action_retry
        config.actionListener = RefreshAction(dialog)
    }
}
