/*
 * Finds the grid position of the fragment's current paper. It counts an optional notice header,
 * one header per group and each paper, and scrolls there only while the grid is near its top.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import app.exam.catalog.Paper
import notices.Notice

suspend fun scrollToCurrentPaper(
    state: LazyGridState,
    notices: List<Notice>,
    data: State<Map<String, List<Paper>>>,
    fragment: PapersFragment
) {
    // Notices take item 0, which shifts everything else down by one.
    val headerOffset = if (notices.isNotEmpty()) 1 else 0
    var index = headerOffset
    var found = false

    for ((_, children) in data.value) {
        for (child in children) {
            // each group header comes before its items
            index++
            if (child.metaId == fragment.paperId) {
                found = true
                break
            }
        }
        if (found) break
        // For example, with no notices and groups of 2 and 3 papers, the second group's header is
        // at 3 and its first paper at 4.
        index++ // move to next header after each group
    }

    if (!found) index = -1

    // Scrolls only while item 0 or 1 is first visible, so a user who scrolled away is not moved.
    // With no match, it returns to the notices at 0.
    if (state.firstVisibleItemIndex == 0 || state.firstVisibleItemIndex == 1) {
        if (index >= 0) {
            state.scrollToItem(index)
        } else if (notices.isNotEmpty()) {
            state.scrollToItem(0)
        }
    }
}
