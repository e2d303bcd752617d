package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import quiz.question.Question

/**
 * The dialog's list: the groups (or a note that there are none), the group limit note, then the
 * chapter card when the question offers the chapter grouping.
 */
fun BookmarkGroupListContent(
    question: Question?,
    hasChapter: Boolean,
    dialog: AddQuestionToBookmarkGroupDialog,
    state: State<UiState<AddQuestionToBookmarkGroupDialog.ViewModel.Data, ServiceException?>>
): LazyListScope.() -> Unit = {
    val groups = state.value.data?.groups.orEmpty()
    if (groups.isEmpty()) {
        item(content = noGroupsFoundText)
    } else {
        item(content = myBookmarkGroupsHeader)
        items(groups) { grp ->
            AddQuestionToBookmarkGroupDialogContent(grp, dialog, question!!, grp.questions.contains(dialog.questionId))()
        }
    }
    item { Item(dialog) }
    item(content = bookmarkItemContent)
    if (hasChapter) {
        item { dialog.ChapterBookmarkGroupCard(question!!) }
    }
}
