package com.tellefen.android.tallator.ui.dialogs

import com.tellefen.android.tallator.database.entity.BookmarkGroup
import quiz.question.Question

/**
 * Adds the question to the group, or removes it when the group already holds it.
 */
class ToggleQuestionInGroupAction(
    private val dialog: AddQuestionToBookmarkGroupDialog,
    private val grp: BookmarkGroup,
    private val question: Question
) : () -> Unit {
    override fun invoke() {
        dialog.addOrRemoveQuestionFromGroup(grp, question)
    }
}
