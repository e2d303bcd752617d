/*
 * Renders one row of the notes navigation list for a given index. A topic whose children list is
 * non-empty becomes a clickable header with an expand button and an animated child list. A topic
 * whose children are null or empty becomes a single selectable row, and its selected flag sets the
 * row's indent, clip, tint and text color.
 */
package com.tellefen.android.theory.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

internal fun NotesItemContent(
    items: List<ViewNotesFragment.NavItem>,
    enabledShape: RoundedCornerShape,
    fragment: ViewNotesFragment.NavFragment
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val forGroupIndex = items[index]
    val title = forGroupIndex.topic
    val topicSeparator = title.children

    if (topicSeparator != null && !topicSeparator.isEmpty()) {
        // A topic with children: a header row plus an expandable list of the children.
        Column(Modifier.fillMaxWidth()) {
            // The whole header row and the icon button each take clicks, with separate handlers
            // for header taps and for the expand button.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = TopicHeaderClick(forGroupIndex))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    title.title,
                    Modifier.weight(1f)
                )
                IconButton(onClick = ExpandButtonClick(forGroupIndex)) {
                    ExpandIcon(forGroupIndex)
                }
            }
            // Children are composed only while the item's expanded flag is true, and they animate
            // in and out when it flips.
            AnimatedVisibility(visible = forGroupIndex.expanded.value) {
                TopicChildren(forGroupIndex, fragment, enabledShape)
            }
        }
    } else {
        val selected = forGroupIndex.selected
        // Modifier order matters here. The 8dp start padding sits outside the clip, so the indent
        // stays untinted. The clip comes before clickable, so the ripple follows the rounded
        // shape. The last padding keeps the text inside the highlight.
        Column(
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 45.dp)
                .padding(start = if (selected.value) 8.dp else 0.dp)
                .clip(if (selected.value) enabledShape else RectangleShape)
                .clickable(onClick = TopicClick(forGroupIndex))
                .background(
                    if (selected.value) {
                        // A 12% alpha wash of the primary color marks the selected row; unselected
                        // rows draw a transparent background.
                        MaterialTheme.colors.primary.copy(alpha = 0.12f)
                    } else {
                        Color.Transparent
                    },
                    if (selected.value) enabledShape else RectangleShape
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                title.title,
                Modifier.fillMaxWidth(),
                color = if (selected.value) {
                    MaterialTheme.colors.primary
                } else {
                    Color.Unspecified
                }
            )
        }
    }
}
