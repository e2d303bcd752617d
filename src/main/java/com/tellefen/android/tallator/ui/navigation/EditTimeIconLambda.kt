/*
 * Draws the current test time as underlined body1 text followed by a 14dp edit icon, and the whole
 * row is clickable. A click runs SetExpandedTrueAction on the shared expanded flag.
 * DropdownMenuContentLambda reads that same flag to show the timer card, and
 * CollapseExpandedStateLambda clears it.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter

class EditTimeIconLambda(
    private val isExpandedDelegate: MutableState<Boolean>,
    private val fragment: PrepareTestOrPracticeFragment,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The click action is remembered per isExpandedDelegate, so the clickable modifier gets
        // the same action object across recompositions.
        val onClickAction = remember(isExpandedDelegate) { SetExpandedTrueAction(isExpandedDelegate) }
        Row(
            modifier = Modifier.clickable(onClick = onClickAction),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The time is read from metadata on every composition and formatted by
            // NumberFormatter.formatTime, so it shows whatever metadata holds when this row
            // recomposes.
            val timeText = NumberFormatter.formatTime(fragment.viewModel.metadata.time)
            Text(timeText, textDecoration = TextDecoration.Underline, style = MaterialTheme.typography.body1)
            // "Edit Time" is the content description that accessibility services announce for the
            // icon.
            Icon(Icons.Filled.Edit, "Edit Time", Modifier.size(14.dp))
        }
    }
}
