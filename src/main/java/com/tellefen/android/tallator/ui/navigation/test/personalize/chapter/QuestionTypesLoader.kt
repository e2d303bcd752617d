/*
 * Sets optionsState to loading and then fetches filtered papers for the selected chapters and
 * papers. It stores a success with the result or, on ServiceException, an error.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion

private suspend fun ChaptersFragment.ViewModel.getQuestionTypes() {
    try {
        optionsState.value = UiState.loading()
        // The sort flag is true only when both sortByYear and sortDescending are true. toList
        // passes new lists rather than the live selections.
        val questionOptionList = EGPastQuestion.pastQuestion.fetchPapersFiltered(
            selectedChapters.toList(),
            selectedPapers.toList(),
            sortByYear.value && sortDescending.value
        )
        val loadArg = UiState.success(questionOptionList)
        optionsState.value = loadArg
    } catch (e: ServiceException) {
        optionsState.value = UiState.error(e)
    }
}

/** Loads the question types of the chosen chapters and papers (the question-types screen's start). */
suspend fun ChaptersFragment.ViewModel.loadQuestionTypes() = getQuestionTypes()
