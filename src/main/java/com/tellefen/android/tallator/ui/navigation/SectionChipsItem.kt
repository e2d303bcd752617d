/*
 * Builds a lazy grid item that shows one chip per test section in a full-width row spaced 8 dp
 * apart. The chip whose index equals currentSection.intValue gets a border in
 * MaterialTheme.colors.g(), and clicking a chip stores its index there. Reading sections.value and
 * currentSection.intValue inside the composable makes it recompose when either changes.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Chip
import androidx.compose.material.ChipColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.TestSection

/**
 * Opt-in is required because the Material Chip used here is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
fun SectionChipsItem(
    sections: State<List<TestSection>>,
    currentSection: MutableIntState,
    chipColors: ChipColors
): @Composable LazyGridItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keying on the section id and the current index ties each chip to its section and
        // recreates it when the selection moves.
        sections.value.forEachIndexed { index, section ->
            key(section.id, currentSection.intValue) {
                // This modifier is built but never handed to the chip.
                val modifier = Modifier.clickable(onClick = { currentSection.intValue = index })
                if (currentSection.intValue == index) {
                    modifier.border(2.dp, MaterialTheme.colors.g(), RectangleShape)
                }
                Chip(
                    onClick = {
                        currentSection.intValue = index
                    },
                    border = if (currentSection.intValue == index) {
                        BorderStroke(1.dp, MaterialTheme.colors.g())
                    } else {
                        null
                    },
                    colors = chipColors
                ) {
                    // Long section titles are kept to one line and cut off with an ellipsis.
                    Text(section.toTitleString(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
