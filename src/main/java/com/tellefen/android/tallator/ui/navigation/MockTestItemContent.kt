/*
 * Draws one mock-test entry of a lazy list: given a row index, it takes that entry from the list
 * it was built with as a TestInfo and passes it to the fragment's renderMockTestItem, together
 * with the series-info map as it stands at that moment.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.tellefen.android.tests.models.TestInfo

class MockTestItemContent(
    private val items: List<Any?>,
    private val fragment: SubjectsAndPapersFragment.MockTestsFragment,
    private val seriesInfo: State<Map<*, *>>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var flags = flags
        if ((flags and 14) == 0) {
            flags = flags or if (composer.E(items)) 4 else 2
        }
        if ((flags and 112) == 0) {
            flags = flags or if (composer.i(index)) 32 else 16
        }
        if ((flags and 731) == 146 && composer.x()) {
            composer.e()
        } else {
            // this.items is needed because the parameter named items shadows the list; an entry
            // that is not a TestInfo throws ClassCastException here.
            val test = this.items[index] as TestInfo
            val modifier = androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f)
            fragment.renderMockTestItem(modifier, test, seriesInfo.value, composer, 4678)
        }
    }
}
