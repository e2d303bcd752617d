/*
 * Item content for a lazy grid of mock tests. For each index it takes the matching TestInfo and
 * passes it, along with the current series map, to the fragment's mock test renderer.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.tests.models.TestInfo

class MockTestItemLambda(
    private val items: List<TestInfo>,
    private val fragment: SubjectsAndPapersFragment.MockTestsFragment,
    private val seriesInfo: androidx.compose.runtime.p3_2<*>
) : Function4<androidx.compose.foundation.lazy.grid.a0_2, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.grid.a0_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index must lie within items, or this throws.
        val testInfo = items[index]
        val modifier = l2_2.e(Modifier, 1f)
        // seriesInfo.value is cast on every call, so a null or non-map value fails here.
        fragment.renderMockTest(modifier, testInfo, seriesInfo.value as Map<*, *>, composer, 4678)
    }
}
