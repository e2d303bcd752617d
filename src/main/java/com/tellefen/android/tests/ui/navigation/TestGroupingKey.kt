/*
 * Returns a test's groupingKey; KeyedItemsProvider uses it as the list item key.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.TestInfo

object TestGroupingKey : (TestInfo) -> Any {
    override fun invoke(test: TestInfo): Any {
        return test.groupingKey
    }
}
