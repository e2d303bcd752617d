/*
 * Composable text content that shows the title of a TestSection in a Text with default styling and
 * no modifier.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.android.tests.models.TestSection

class TestSeriesSectionContent(private val testSeriesSection: TestSection): Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skipping happens only when the flags masked with 0xb equal 2 and the composer allows it,
        // so with 3 the title is drawn again.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(testSeriesSection.title, null,
                    0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
        }
    }
}
