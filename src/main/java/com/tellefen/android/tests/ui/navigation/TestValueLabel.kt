/*
 * Composes the analysis score as a text label, with the score formatted by NumberFormatter.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tests.models.TestAnalysis

class TestValueLabel(
    private val test: TestAnalysis
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The label is recomposed unless the flags masked with 11 equal 2 while the composer is
        // skipping; in that case the group end is skipped.
        if ((flags and 11) != 2 || !composer.skipping) {
            Text(
                text = NumberFormatter.format(test.model.score),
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
