/*
 * Adapts the pages state into LazyListScope content, so an instance can be passed straight to a
 * LazyRow as its content lambda.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// One lazy row item per batch page.
class BatchesRow(
    private val pages: MutableState<List<Pair<Long, Long>>>,
    private val pagePosition: MutableIntState,
) : (LazyListScope) -> Unit {
    override fun invoke(self: LazyListScope) {
        // Reads pages once, so the item count and every PageBatchRow use the same list.
        val value = pages.value
        // A null key gives position-based item keys, and the third argument is the content-type
        // function.
        self.items(value.size, null, ItemAtIndex(value)) { index ->
            PageBatchRow(value, pagePosition)(this, index)
        }
    }
}
