/*
 * Lazy-list item content that draws SubjectRow for one TestAnalysis. It passes along the
 * navigation controller, the fragment's current view model value and the FragmentManager, which
 * may be null.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager
import androidx.navigation.i_2
import com.tellefen.android.tests.models.TestAnalysis

class AnalysisActionsItemContent(private val analysis: TestAnalysis, private val navController: i_2,
    private val fragment: TestAnalysisFragment, private val fragmentManager: FragmentManager?): Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only if the flags masked with 0x51 equal 16 and the composer allows skipping. For
        // example, 17 masks to 17, so the row is composed again.
        if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
        } else {
            // The view model value is read each time the row is composed, not when this object is
            // built.
            SubjectRow(analysis, navController, fragment.viewModel.value, fragmentManager,
                composer,4680)
        }
    }
}
