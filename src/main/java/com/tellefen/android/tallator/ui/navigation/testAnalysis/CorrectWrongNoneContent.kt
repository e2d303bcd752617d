/*
 * Lazy-list item body that draws the correct/wrong/none section for one test. It reads the view
 * model from the fragment each time it runs, so it always uses the fragment's current view model.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.tellefen.android.tallator.database.entity.TallaTorTest

class CorrectWrongNoneContent(
    private val navController: NavController,
    private val test: TallaTorTest,
    private val fragment: TestAnalysisFragment
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(thisItem: LazyItemScope, composer: Composer, changed: Int) {
        // Masking changed with 0x51 keeps three flag bits. Only the value 16, together with a
        // composer that can skip, reuses the earlier output; any other value draws the section
        // again.
        if (changed and 0x51 != 16 || !composer.skipping) {
            TestAnalysisFragment.correctWrongNoneSection(
                fragment.viewModel,
                test,
                navController,
                composer,
                3656
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
