/*
 * Chip label content for a test section: it shows the section title as text, padded 8dp on both
 * horizontal sides.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.TestSection

internal class TestSeriesChipContent2(
    private val testSeriesSection: TestSection
) {

    /**
     * The RowScope parameter matches a chip's row content slot. The title is read from the section
     * on each composition.
     */
    @Composable
    operator fun invoke(chipScope: RowScope) {
        Text(
            text = testSeriesSection.title,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
