/*
 * Click handler shared by a sort row and its radio button. It compares the displayed selection
 * with the option's id and writes the result to the dialog view model's sortOption. For example,
 * if 2 is active, tapping option 3 stores 3.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.runtime.State

internal class SortOptionSelectAction(
    private val dialog: ChaptersFragment.SortDialog,
    private val sortOption: Pair<Int, String>,
    private val sortState: State<Int>
) : () -> Unit {
    override fun invoke() {
        // Choosing the option that is already active clears the sort
        if (sortState.value == sortOption.first) {
            dialog.viewModel.sortOption.value = -1
        } else {
            dialog.viewModel.sortOption.value = sortOption.first
        }
    }
}
