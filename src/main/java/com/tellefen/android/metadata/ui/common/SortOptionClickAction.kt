package com.tellefen.android.metadata.ui.common

import androidx.compose.runtime.State

/**
 * -1 means no sort. If index 2 is active, choosing 2 gives -1 and choosing 3 gives 3.
 */
internal fun SortOptionClickAction(
    dialog: ChaptersFragment.SortDialog,
    option: Pair<Int, String>,
    sortIndex: State<Int>
) {
    // Selecting the active option again clears the sort
    dialog.viewModel.sortOption.value =
        if (sortIndex.value == option.first) -1 else option.first
}
