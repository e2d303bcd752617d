/*
 * Fills a lazy list for a test series. With exactly one group, that group's tests are listed
 * directly, each with its own key and content type. Otherwise the list gets one item per group.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyListScope
import com.tellefen.android.tests.models.MockTestGroup

class TestSeriesLazyContent(
    private val groups: List<MockTestGroup>,
    private val fragment: TestSeriesFragment
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyList: LazyListScope) {
        if (groups.size == 1) {
            val singleGroupTests = groups.first().tests
            // Keys come from ListItemKeyMapper and are force-unwrapped, so a null key throws.
            lazyList.items(
                count = singleGroupTests.size,
                key = { ListItemKeyMapper(singleGroupTests)(it)!! },
                contentType = LazyItemContentTypeLambda(singleGroupTests),
                itemContent = { index ->
                    TestSeriesItemContent(singleGroupTests, fragment)(this, index)
                }
            )
        } else {
            // An empty groups list also takes this branch and produces zero items.
            lazyList.items(
                count = groups.size,
                key = ToIntValue,
                itemContent = GroupListItemsContent(groups, fragment)
            )
        }
    }
}
