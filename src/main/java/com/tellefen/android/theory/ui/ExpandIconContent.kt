/*
 * Shows the expand arrow for a navigation item. The arrow is rotated 180 degrees while the item's
 * isExpanded value is true and is upright otherwise.
 */
package com.tellefen.android.theory.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import icons.IconVectors

internal class ExpandIconContent(navItem: ViewNotesFragment.NavItem) {
    private val item = navItem

    @Composable
    operator fun invoke() {
        val s = item.isExpanded
        Icon(
            imageVector = IconVectors.expandArrow(),
            contentDescription = "Expand",
            modifier = Modifier.rotate(if (s.value) 180f else 0f)
        )
    }
}
