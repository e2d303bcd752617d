/*
 * Shows a caption line for a numeric range; for example, the pair (10, 45) displays "From 10 to
 * 45", with both numbers printed unformatted.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TimeRangeLabel(private val fromTo: Pair<Long, Long>) {
    @Composable
    operator fun invoke() {
        Text(
            text = "From ${fromTo.first} to ${fromTo.second}",
            style = MaterialTheme.typography.caption
        )
    }
}
