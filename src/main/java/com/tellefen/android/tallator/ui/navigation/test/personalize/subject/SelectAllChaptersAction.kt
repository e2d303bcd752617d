/*
 * Adds every paper of the given PersonalizedPaper to the chapter view model's selectedPapers and
 * keeps earlier picks. A copy is filled with addAll and assigned back, so papers already selected
 * do not appear twice.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class SelectAllChaptersAction(
    private val chapterViewModel: ChapterViewModel,
    private val paper: PersonalizedPaper
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = this.chapterViewModel
        val selectedPapers = viewModel.selectedPapers
        val newSelectedPapers = selectedPapers.toMutableSet().apply {
            addAll(paper.papers)
        }
        viewModel.selectedPapers = newSelectedPapers
    }
}
