/*
 * Lazy-list item content that composes TestSummary for one TestAnalysis. It passes the navigation
 * controller and the fragment's view model value, read at composition time.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.i_2
import com.tellefen.android.tests.models.TestAnalysis

class TestAnalysisItemContent(private val navController: i_2, private val analysis: TestAnalysis,
    private val fragment: TestAnalysisFragment): Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the flags masked with 0x51 equal 16 and the composer reports skipping.
        // For example, 16 masks to 16 and can skip, while 80 masks to 80 and composes.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TestSummary(navController, analysis, fragment.viewModel.value, composer, 0x248)
        }
    }
}
