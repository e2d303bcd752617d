package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion

/**
 * Publishes loading, then success or error, to optionsState. Only a ServiceException becomes an
 * error state; any other exception propagates to the caller.
 */
private suspend fun ChaptersFragment.ViewModel.getQuestionTypes() {
    try {
        optionsState.i(UiState.loading())
        // Descending order is requested only when sortByYear and sortDescending are both true.
        val questionOptionList = EGPastQuestion.pastQuestion.fetchPapersFiltered(
            selectedChapters.toList(),
            selectedPapers.toList(),
            sortByYear.value && sortDescending.value
        )
        val loadArg = UiState.success(questionOptionList)
        optionsState.i(loadArg)
    } catch (e: ServiceException) {
        optionsState.i(UiState.error(e))
    }
}
