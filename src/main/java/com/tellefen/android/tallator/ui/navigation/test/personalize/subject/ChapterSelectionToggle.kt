/*
 * Adds or removes one paper in the chapter view model's selectedPapers, depending on the checked
 * flag.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.PersonalizedPaper.Paper
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class ChapterSelectionToggle(
    private val chapterViewModel: ChapterViewModel
) : Function2<Boolean, Paper, Unit> {
    override fun invoke(checked: Boolean, chapter: Paper) {
        val currentSelection = chapterViewModel.selectedPapers
        // A copy is changed and assigned back as a new set, so adding a paper already present or
        // removing an absent one leaves the contents equal.
        val updatedSelection = currentSelection.toMutableSet().apply {
            if (checked) add(chapter) else remove(chapter)
        }
        chapterViewModel.selectedPapers = updatedSelection
    }
}
