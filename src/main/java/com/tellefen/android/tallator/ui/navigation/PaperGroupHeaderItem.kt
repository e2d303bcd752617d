/*
 * Draws the header for one group of papers in a lazy grid. The entry's key is shown as a
 * full-width h6 title, and the entry's list of papers is not read here.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.exam.catalog.Paper

@Composable
fun LazyGridItemScope.PaperGroupHeaderItem(group: Map.Entry<String, List<Paper>>) {
    Text(
        text = group.key,
        modifier = Modifier.fillMaxWidth(1.0f),
        style = MaterialTheme.typography.h6
    )
}
