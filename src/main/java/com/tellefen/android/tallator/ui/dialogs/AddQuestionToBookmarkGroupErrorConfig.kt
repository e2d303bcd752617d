package com.tellefen.android.tallator.ui.dialogs

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

/**
 * A failed load shows a retry action that loads the question and the groups again.
 */
class AddQuestionToBookmarkGroupErrorConfig(
    private val dialog: AddQuestionToBookmarkGroupDialog
) : (ErrorController.ComposeConfig) -> Unit {
    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionTextResId = R.string.action_retry
        config.actionListener = AddQuestionToGroupAction(dialog)
    }
}
