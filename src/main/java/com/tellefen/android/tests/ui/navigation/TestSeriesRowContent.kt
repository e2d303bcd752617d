/*
 * Fills a lazy list with one entry per test in a mock test group, rendering each through
 * TestSeriesItemContent. KeyedItemsProvider supplies the item keys and ContentTypeItemProvider the
 * content types.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyListScope
import com.tellefen.android.tests.models.TestSection

class TestSeriesRowContent(
    private val item: TestSection.MockTestGroup,
    private val fragment: TestSeriesFragment,
) : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        val tests = item.tests
        value.items(
            count = tests.size,
            key = KeyedItemsProvider(tests),
            contentType = ContentTypeItemProvider(tests),
        ) { index ->
            TestSeriesItemContent(tests, fragment)(this, index)
        }
    }
}
