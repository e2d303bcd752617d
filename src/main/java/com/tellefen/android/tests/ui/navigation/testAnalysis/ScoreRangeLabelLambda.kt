/*
 * Builds a "scored/maxScore" label from the group's stats and passes it with the composer to
 * h8_2.b; for example, scored() of 12 and maxScore() of 20 give "12/20". When the changed flags
 * allow skipping, it calls composer.e() instead.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisGroupFragment.AnalysisItem.AnalysisGroupEntry

class ScoreRangeLabelLambda(private val group: AnalysisGroupEntry) :
    (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Compose only when something changed or skipping is not possible
        if ((changed and 0b1011) != 2 || !composer.x()) {
            h8_2.b(
                "${group.stats.scored()}/${group.stats.maxScore()}",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
        } else {
            composer.e()
        }
    }
}
