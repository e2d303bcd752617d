/*
 * Renders one test card of a lazy list. It picks the item at the given index and calls the
 * fragment's TestItem with a modifier sized to 80% of the parent's width.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.tests.models.TestInfo

class TestSeriesItemContent(
    private val items: List<TestInfo>,
    private val fragment: TestSeriesFragment,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // fillParentMaxWidth is only available inside LazyItemScope, so the modifier is built
        // within the passed item scope.
        val modifier = with(itemScope) { Modifier.fillParentMaxWidth(0.8f) }
        with(fragment) {
            TestItem(
                test = item,
                modifier = modifier,
            )
        }
    }
}
