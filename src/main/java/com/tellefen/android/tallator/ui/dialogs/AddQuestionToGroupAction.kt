/*
 * A no-argument callback that makes the dialog's view model load its UI data again, keyed by
 * question id; the new-group dialog runs it once a group is saved.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewModelScope

/**
 * Reloads the bookmark groups for the current question.
 */
class AddQuestionToGroupAction(
    private val dialog: AddQuestionToBookmarkGroupDialog
) : Lambda<Unit>(0), Function0<Unit>
{

    override fun invoke()
    {
        dialog.viewModel.uiData.load(
            dialog.viewModel.viewModelScope,
            bundleOf(
                Pair("id", dialog.questionId)
            )
        )
    }
}
