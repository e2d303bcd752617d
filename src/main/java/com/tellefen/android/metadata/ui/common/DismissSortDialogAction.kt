/*
 * When invoked as a no-argument callback, sets the chapters view model's searchActive flag to
 * false.
 */
package com.tellefen.android.metadata.ui.common

internal class DismissSortDialogAction(
    private val fragment: ChaptersFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.searchActive.value = false
    }
}
