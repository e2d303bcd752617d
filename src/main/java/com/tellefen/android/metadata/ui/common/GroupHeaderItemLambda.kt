/*
 * Draws a group's title as h5 text, ignoring the grid item scope; group.group must be non-null, or
 * the !! throws NullPointerException.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** A chapter group's full-width header. */
class GroupHeaderItemLambda(
    private val group: ChaptersFragment.ViewModel.Group,
) {
    @Composable
    operator fun invoke(header: LazyGridItemScope) {
        Text(group.group!!.title, style = MaterialTheme.typography.h5)
    }
}
