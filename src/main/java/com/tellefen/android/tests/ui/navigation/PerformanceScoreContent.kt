/*
 * Composable text content that shows a score against the maximum score for the AnalysisSubject
 * held in a MutableState.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tellefen.android.tests.models.AnalysisSubject

class PerformanceScoreContent(private val performance: MutableState<AnalysisSubject?>): Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The left side is score minus averageScore, and a null subject shows "0.0/0.0". For
            // example, score 40 and averageScore 10.0 give "30.0" before the slash, and maxScore
            // follows after it.
            Text("${performance.value?.let { it.score - (performance.value?.averageScore ?: 0.0) } ?: "0.0"}/${performance.value?.maxScore ?: "0.0"}", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, MaterialTheme.typography.l, composer,
                0, 0, 65534)
        }
    }
}
