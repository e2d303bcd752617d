/*
 * Builds the group's percentage text from stats.percent() with a trailing percent sign and passes
 * it with the composer to h8_2.b; for example, percent() returning 75 gives "75%". The text is
 * rebuilt on every call that does not take the composer.e() branch.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisGroupFragment.AnalysisItem.AnalysisGroupEntry

class PercentLabelLambda(private val group: AnalysisGroupEntry) :
    (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Compose only when something changed or skipping is not possible
        if ((changed and 0b1011) != 2 || !composer.x()) {
            h8_2.b(
                "${group.stats.percent()}%", null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070
            )
        } else {
            composer.e()
        }
    }
}
