/*
 * Composable text content that shows the percentage of the AnalysisSubject held in a MutableState,
 * followed by a percent sign.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tellefen.android.tests.models.AnalysisSubject

class PerformancePercentContent(private val performance: MutableState<AnalysisSubject?>): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The state is read inside invoke, so each composition uses its current value. A null
            // subject prints "0.0%"; otherwise the percentage's string form comes before the %.
            Text("${performance.value?.percentage ?: "0.0"}%", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0,false, 0, 0, null, MaterialTheme.typography.l, composer,
                0, 0, 65534)
        }
    }
}
