/*
 * Adds every paper of the given PersonalizedPaper to the view model's selected papers. It never
 * removes any, and papers already selected appear only once in the set.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.tallator.models.PersonalizedPaper

internal class SelectionSaveAction(
    private val personalizedPaper: PersonalizedPaper,
    private val fragment: PapersFragment
) : () -> Unit {
    override fun invoke() {
        fragment.chapterViewModel.selectedPapers =
            fragment.chapterViewModel.selectedPapers.toMutableSet()
            .apply {
                addAll(personalizedPaper.papers)
            }
    }
}
