/*
 * Writes each new search string into the chapters view model's searchQuery state, replacing
 * whatever query was there before.
 */
package com.tellefen.android.metadata.ui.common

internal class ChapterSearchQueryChange(
    private val fragment: ChaptersFragment
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        fragment.viewModel.searchQuery.value = value
    }
}
