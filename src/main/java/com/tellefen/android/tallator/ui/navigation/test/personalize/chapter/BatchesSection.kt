/*
 * Renders a bold heading above a horizontally scrolling row of batch pages, with 16dp between the
 * two and 8dp between row items. BatchesRow supplies the row content and holds the same pages and
 * pagePosition state objects, so their values are read inside the row rather than here.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class BatchesSection(
    private val pages: MutableState<List<Pair<Long, Long>>>,
    private val pagePosition: MutableIntState,
) {
    @Composable
    operator fun invoke(self: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("Questions Batch", fontWeight = FontWeight.Bold)
            LazyRow(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(pages, pagePosition) { BatchesRow(pages, pagePosition) },
            )
        }
    }
}
