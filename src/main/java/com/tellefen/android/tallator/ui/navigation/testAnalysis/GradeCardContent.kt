/*
 * Lazy-list item body that draws the grade card for one test, using the fragment's view model and
 * the navigation controller.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.tellefen.android.tallator.database.entity.TallaTorTest

class GradeCardContent(
    private val navController: NavController,
    private val test: TallaTorTest,
    private val fragment: TestAnalysisFragment
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(thisItem: LazyItemScope, composer: Composer, changed: Int) {
        // Any masked changed value other than 16, or a composer that cannot skip, forces the
        // section to be drawn again.
        if (changed and 0x51 != 16 || !composer.skipping) {
            TestAnalysisFragment.gradeCardSection(fragment.viewModel, test, navController, composer, 3656)
            return
        }
        composer.skipToGroupEnd()
    }
}
