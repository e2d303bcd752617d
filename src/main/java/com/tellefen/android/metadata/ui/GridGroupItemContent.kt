/*
 * Draws an exam section's title as an h6 grid heading, or an empty string when the title is null;
 * the item scope goes unused.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class GridGroupItemContent(
    private val group: ChooseExamFragment.ChooseExamViewModel.ExamSection
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        Text(group.title ?: "", style = MaterialTheme.typography.h6)
    }
}
