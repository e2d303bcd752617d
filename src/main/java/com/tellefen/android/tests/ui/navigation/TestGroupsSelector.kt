/*
 * Supplies the loaded tests sorted by ScoreComparator, or null while the state holds no data.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel

internal class TestGroupsSelector(
    private val test: State<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>
) : () -> List<TestModel>? {
    override fun invoke(): List<TestModel>? {
        val pair = test.value.data
        if (pair == null) return null
        // sortedWith returns a new sorted list and leaves the state's list in its original order.
        return pair.second.sortedWith(ScoreComparator())
    }
}
