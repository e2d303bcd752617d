/*
 * Renders one batch label as a Compose function object: a padded column with a "Batch N" title
 * above the batch's range, which BatchRangeContent draws at reduced emphasis.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BatchLabelContent(
    private val index: Int,
    private val range: Pair<Long, Long>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16f.dp, vertical = 8f.dp),
            verticalArrangement = Arrangement
                .spacedBy(8f.dp),
        ) {
            // Index is zero-based, so index 0 shows "Batch 1" and index 2 shows "Batch 3".
            Text(
                text = "Batch ${index + 1}",
                style = MaterialTheme.typography.body2,
            )
            // Medium content alpha makes the range text under this provider render dimmer than the
            // title.
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                content = BatchRangeContent(
                    range = range,
                ),
            )
        }
    }
}
