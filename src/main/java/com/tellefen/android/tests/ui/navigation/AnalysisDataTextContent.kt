/*
 * Composable text content that shows a Test's question count in a Text with default styling.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.android.tests.models.Test

class AnalysisDataTextContent(private val data: Test): Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the flags masked with 0xb equal 2 and the composer may skip. 6 also
        // masks to 2, while 3 masks to 3 and draws again.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(data.questionCount.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)}
    }
}
