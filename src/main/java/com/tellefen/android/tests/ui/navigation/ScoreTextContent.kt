/*
 * Shows the current AnalysisSubject as "score/maxScore" text through h8_2.b, styled from
 * composer.J(j8_2.b).
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.tellefen.android.tests.models.AnalysisSubject

internal class ScoreTextContent(
    private val performance: u1_2<AnalysisSubject?>,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0x0000000B != 0x00000002 || !composer.x()) {
            // Each field falls back to "0" on its own: score 7 and maxScore 10 give "7/10", while
            // a null subject gives "0/0".
            h8_2.b(
                text = "${performance.value?.score ?: "0"}/${performance.value?.maxScore ?: "0"}",
                style = (composer.J(j8_2.b) as i8_2).l,
                composer = composer,
            )
        } else {
            composer.e()
        }
    }
}
