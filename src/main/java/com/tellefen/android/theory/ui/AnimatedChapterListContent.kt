/*
 * Renders the child entries of one navigation item as an indented, full-width column of clickable
 * titles. The entry whose description equals the view model's current note id is highlighted.
 * Tapping any row runs PostItemSelectedLambda for that node, which posts a note-change event.
 */
package com.tellefen.android.theory.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AnimatedChapterListContent(navItem: ViewNotesFragment.NavItem, navFragment: ViewNotesFragment.NavFragment, enabledShape: RoundedCornerShape) {
    private val item = navItem
    private val owner = navFragment
    private val shape = enabledShape

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
            // A null children list becomes an empty list, so the column renders with no rows.
            for (node in item.model.children ?: emptyList()) {
                // The key includes the current note id, so when the shown note changes, every row
                // gets a new key and is composed again. For example, "intro-a" becomes "intro-b".
                key(node.description + "-" + owner.viewModel.currentNoteId) {
                    // The entry of the note that is shown now is highlighted
                    val selected = owner.viewModel.currentNoteId != null && node.description == owner.viewModel.currentNoteId
                    // Color.Unspecified lets unselected text keep the inherited content color.
                    val color = if (selected) MaterialTheme.colors.primary else Color.Unspecified
                    // Clipping before clickable keeps the press ripple inside the rounded shape.
                    // The selected row is filled with the primary color at 12% alpha.
                    Text(
                        text = node.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(shape)
                            .clickable(onClick = PostItemSelectedLambda(node))
                            .background(
                                if (selected) MaterialTheme.colors.primary.copy(alpha = 0.12f) else Color.Transparent,
                                shape
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = color
                    )
                }
            }
        }
    }
}
