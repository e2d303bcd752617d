/*
 * Renders the sort dialog body as a full-width, padded column with one radio row for each entry in
 * the chapters view model's SORT_OPTIONS. Each entry pairs an integer id with a label. A row
 * counts as selected when its id equals the collected sortOption value. Tapping the row or its
 * radio button runs SortOptionSelectAction, which writes back into that same state, so every row
 * recomposes with the new selection.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SortDialogContent(
    val dialog: ChaptersFragment.SortDialog
) {
    @Composable
    operator fun invoke() {
        // Collecting as State makes the column recompose whenever sortOption changes, whether the
        // change comes from this dialog or from elsewhere.
        val sortState = dialog.viewModel.sortOption.collectAsState()
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            for (sortOption in ChaptersFragment.ViewModel.SORT_OPTIONS) {
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(
                        selected = sortState.value == sortOption.first,
                        onClick = SortOptionSelectAction(dialog, sortOption, sortState)
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button repeats the row's selection test and click handler, so a tap on
                    // either toggles the option in the same way.
                    RadioButton(
                        selected = sortState.value == sortOption.first,
                        onClick = SortOptionSelectAction(dialog, sortOption, sortState)
                    )
                    Text(sortOption.second)
                }
            }
        }
    }
}
