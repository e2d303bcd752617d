/*
 * Returns the groupingKey of items[index] as that item's list key; an out-of-range index throws.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.TestInfo

class KeyedItemsProvider(
    private val items: List<TestInfo>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return TestGroupingKey.invoke(items[index])
    }
}
