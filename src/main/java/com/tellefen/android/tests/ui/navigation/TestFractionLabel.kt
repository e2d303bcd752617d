/*
 * Composes the attempted-over-total label for a test analysis; for example, 18 attempted out of 25
 * shows "18/25".
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.tests.models.TestAnalysis

class TestFractionLabel(
    private val test: TestAnalysis
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The label is recomposed unless the flags masked with 11 equal 2 while the composer is
        // skipping. In that case the group is skipped and the previous text is kept.
        if ((flags and 11) != 2 || !composer.skipping) {
            Text(
                text = "${test.model.attempted}/${test.model.total}",
                modifier = androidx.compose.foundation.layout.y1_2.j(Modifier, 0.0f, 8.toFloat(), 0.0f, 0.0f, 13),
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = null,
                composer,
                48,
                0,
                131068
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
