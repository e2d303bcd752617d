/*
 * Composes one section card in the test-analysis list. The flags are first widened with change
 * checks on the item scope and the index, and these decide whether the card must be composed. When
 * it is, the card is sized from the item scope and given a theme-derived colour.
 * SectionAnalysisContent is placed in it and receives the section, its index, the navigation
 * objects and the analysis.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel

class TestGroupItemContent(
    private val items: List<Test.TestSection>,
    private val navController: NavController,
    private val fm: FragmentManager,
    private val analysisViewModel: TestAnalysisViewModel,
    private val testAnalysis: TestAnalysis
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(column: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var combinedFlags = flags
        // Only when the caller left the scope bits empty does the composer get asked whether
        // column changed, adding 4 if it did and 2 if not. The index is handled the same way,
        // adding 32 or 16.
        if ((flags and 14) == 0) {
            combinedFlags = combinedFlags or if (composer.changed(column)) 4 else 2
        }
        if ((combinedFlags and 112) == 0) {
            combinedFlags = combinedFlags or if (composer.changed(index)) 32 else 16
        }
        // Example: flags 0 with neither argument changed become 0 or 2 or 16 = 18. Masked with 731
        // that is 18, not 146, so the card is still composed.
        if ((combinedFlags and 731) != 146 || !composer.skipping) {
            // items[index] throws if the lazy list asks for an index beyond the section list.
            val section = items[index]
            val widthModifier = column.b(0.85f)
            val color = (composer.consume(androidx.compose.material.s0_2.a_5) as androidx.compose.material.r0_2).h()
            androidx.compose.material.h0_2.a(
                widthModifier,
                null,
                color,
                null,
                8.toFloat(),
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -583503145,
                    SectionAnalysisContent(section, index, navController, fm, analysisViewModel, testAnalysis)
                ),
                composer,
                1769472,
                26
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
