/*
 * Fills a lazy list from the current bookmark UI state: an empty-message item when the data is
 * null or empty, then one row per bookmark keyed by question id.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.BookmarkEntity

internal class QuestionListContent(
    private val questions: State<UiState<List<BookmarkEntity>, ServiceException>>,
    private val fragment: ChapterBookmarkQuestionsFragment
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (questions.value.data.isNullOrEmpty()) {
            scope.item {
                GroupMenuComposables.emptyMessage()
            }
        }
        // Null data becomes an empty list, so only the empty message is added.
        val items = questions.value.data ?: emptyList()
        scope.items(
            items.size,
            key = { index -> QuestionIdSelector(items[index]) },
            contentType = { null },
            itemContent = com.tellefen.android.tallator.ui.navigation.bookmark.ChapterQuestionItemContent(items)
        )
    }
}
