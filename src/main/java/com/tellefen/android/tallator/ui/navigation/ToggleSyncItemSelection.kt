/*
 * Adds a sync test to the selection or removes it from the selection, depending on the checkbox
 * value.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tallator.database.entity.TallaTorTest

@Suppress("FunctionName")
fun ToggleSyncItemSelection(
    fragment: SyncFragment,
    item: TallaTorTest,
): (Boolean) -> Unit = {
    if (it) {
        // Going through a set before toList drops duplicates, so a testId appears at most once.
        fragment.viewModel.selectedTests.value = fragment.viewModel.selectedTestIds.toMutableSet().apply { add(item.testId) }.toList()
    } else {
        // remove deletes only the first occurrence of testId.
        fragment.viewModel.selectedTests.value = fragment.viewModel.selectedTestIds.toMutableList().apply { remove(item.testId) }
    }
}
