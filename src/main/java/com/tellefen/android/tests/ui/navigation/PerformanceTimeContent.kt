/*
 * Composable text content that shows time taken against total time for the AnalysisSubject in a
 * MutableState. Both values are formatted through formatTime.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tellefen.android.core.extensions.formatTime
import com.tellefen.android.tests.models.AnalysisSubject

class PerformanceTimeContent(private val performance: MutableState<AnalysisSubject?>): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each side checks the state on its own. A null subject makes both sides empty, so
            // only "/" is shown; otherwise the text is formatTime(timeTaken), a slash, then
            // formatTime(totalTime).
            Text("${performance.value?.let
                { formatTime(it.timeTaken) } ?: ""}/${performance.value?.let
                { formatTime(it.totalTime) } ?: ""}", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, MaterialTheme.typography.l, composer,0, 0, 65534)}
    }
}
