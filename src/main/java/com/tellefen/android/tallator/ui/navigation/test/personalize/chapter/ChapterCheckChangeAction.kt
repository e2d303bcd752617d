/*
 * Checkbox callback for one chapter: on each toggle it copies the view model's selected set, adds
 * or removes this chapter, then stores the set.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.tallator.models.Chapter

class ChapterCheckChangeAction(
        private val fragment: ChaptersFragment,
        private val chapter: Chapter.Chapter
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Edits a fresh copy and never the set the view model returned.
        fragment.viewModel.getSelectedChapters().toMutableSet().let { selectedChapters ->
            if (checked)
                selectedChapters.add(chapter)
            else
                selectedChapters.remove(chapter)

            fragment.viewModel.setSelectedChapters(selectedChapters)
        }
    }
}
