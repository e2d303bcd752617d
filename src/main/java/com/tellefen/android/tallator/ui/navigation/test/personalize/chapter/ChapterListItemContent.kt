/*
 * Draws one chapter row in a lazy list by looking up the chapter at index i and passing it to the
 * fragment's ChaptersContent.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.models.Chapter

class ChapterListItemContent(
    private val items: List<Chapter>,
    private val fragment: ChaptersFragment
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // i must lie in 0 until items.size, or this lookup throws.
        val item = items[i]
        fragment.ChaptersContent(item)
    }
}
