/*
 * Click action that saves the given question to the chapter bookmark group through the owning
 * dialog.
 */
package com.tellefen.android.tallator.ui.dialogs

import com.tellefen.android.tallator.models.Question

class SaveBookmarkAction (private val dialog: AddQuestionToBookmarkGroupDialog, private val question: Question): Function0<Unit> {
    override fun invoke() {
        dialog.saveToChapterBookmarkGroup(question)
    }
}
