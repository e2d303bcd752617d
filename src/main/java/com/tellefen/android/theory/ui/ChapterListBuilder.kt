/*
 * Fills a lazy list with one card per chapter from a UI state. It passes the same list to the key,
 * content-type and item-content helpers, so the index a helper receives points to the same chapter
 * in all three.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.exam.catalog.Chapter

internal class ChapterListBuilder(data: UiState<List<Chapter>, ServiceException>, fragment: ChaptersFragment) : Function1<LazyListScope, Unit> {
    private val state = data
    private val chaptersFragment = fragment

    override fun invoke(scope: LazyListScope) {
        // When the state holds no data, the count is 0 and no items are emitted.
        val list = state.data ?: emptyList<Chapter>()
        scope.items(
            count = list.size,
            key = LazyItemKeyLambda(list),
            contentType = LazyItemContentTypeLambda(list),
            itemContent = { index -> LazyChapterItemsBlock(list, chaptersFragment)(this, index) }
        )
    }
}
