/*
 * Builds the contents of the chapter lazy column. An optional out-of-syllabus entry comes first,
 * then one row per chapter, each drawn by ChapterListItemContent with the same fragment. Both
 * states are read inside the builder, so a change to either rebuilds the list.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.tellefen.android.tallator.models.Chapter

internal class ChaptersLazyColumnContent(
    private val showOutOfSyllabus: State<Boolean>,
    private val fragment: ChaptersFragment,
    private val data: State<List<Chapter>>
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyListScope: LazyListScope) {
        if (showOutOfSyllabus.value) {
            // A fixed string key gives this entry a stable identity however the chapter rows
            // change.
            lazyListScope.item(
                key = "option-out-of-syllabus"
            ) {
                OutOfSyllabusItem(fragment)(this)
            }
        }
        data.value.let {
            // A null key makes rows keyed by position, and ItemTypeIndexer gives the content type
            // for each index.
            lazyListScope.items(
                it.size,
                null,
                ItemTypeIndexer(it)
            ) { index ->
                ChapterListItemContent(
                    items = it,
                    fragment = fragment
                )(this, index)
            }
        }
    }
}
