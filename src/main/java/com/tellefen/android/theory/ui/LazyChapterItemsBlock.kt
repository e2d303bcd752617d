/*
 * Renders the lazy-list item at a given index as a full-width card that wraps ChapterItemContent
 * for that chapter.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.exam.catalog.Chapter

internal class LazyChapterItemsBlock(items: List<Chapter>, fragment: ChaptersFragment) {
    private val list = items
    private val chaptersFragment = fragment

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // ChapterListBuilder passes indices from 0 until list.size. An index outside the list
        // throws IndexOutOfBoundsException.
        val chapter = list[index]
        Card(modifier = Modifier.fillMaxWidth()) {
            ChapterItemContent(chapter, chaptersFragment)()
        }
    }
}
