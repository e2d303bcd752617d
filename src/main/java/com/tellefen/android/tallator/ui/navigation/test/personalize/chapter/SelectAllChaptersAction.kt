/*
 * Action that adds all items of one chapter group to the view model's selected chapters, keeping
 * the earlier picks; a set drops repeats.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.tallator.models.Chapter

class SelectAllChaptersAction(
        private val chapter: Chapter,
        private val fragment: ChaptersFragment
) : () -> Unit {
    override fun invoke() {
        val selectedChapters = fragment.viewModel.getSelectedChapters().toMutableSet()

        selectedChapters.addAll(chapter.items)

        fragment.viewModel.setSelectedChapters(selectedChapters)
    }
}
