/*
 * Adds the chapter to the selected papers when selected is true and removes it otherwise. It
 * assigns a changed copy, so the setter runs, and repeats change nothing.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.tallator.models.PersonalizedPaper

internal class PapersSelectionToggle(
    private val fragment: PapersFragment,
    private val chapter: PersonalizedPaper.Paper
) : (Boolean) -> Unit {
    override fun invoke(
        selected: Boolean
    ) {
        fragment.chapterViewModel.selectedPapers =
            fragment.chapterViewModel.selectedPapers.toMutableSet().apply {
            if (selected) {
                add(chapter)
            } else {
                remove(chapter)
            }
            }
    }
}
