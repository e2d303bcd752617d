/*
 * Composes one row of the test-series list by passing the test info at the given index, together
 * with a row modifier, to the fragment's TestItem.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.tests.models.TestInfo

class TestSeriesItemContent2(
    private val items: List<TestInfo>,
    private val fragment: TestSeriesFragment
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(column: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var combinedFlags = flags
        // A change check runs only when the caller left the scope bits empty; it adds 4 or 2 for
        // column, and the index step adds 32 or 16.
        if ((flags and 14) == 0) {
            combinedFlags = combinedFlags or if (composer.changed(column)) 4 else 2
        }
        if ((combinedFlags and 112) == 0) {
            combinedFlags = combinedFlags or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when the widened flags masked with 731 equal 146 and the
        // composer is skipping.
        if ((combinedFlags and 731) != 146 || !composer.skipping) {
            // items[index] throws if the index lies outside the list.
            val item = items[index]
            val rowModifier = androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f)
            fragment.TestItem(
                item,
                rowModifier,
                composer,
                568,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
