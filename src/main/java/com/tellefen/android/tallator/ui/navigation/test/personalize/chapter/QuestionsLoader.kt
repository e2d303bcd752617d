/*
 * Sets statusState to loading and then fetches papers for a page and grouping, filtered by the
 * selected chapters, papers and options. It stores a success with the result, or an error when a
 * ServiceException is thrown.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import request.QuestionsRequest

suspend fun ChaptersFragment.ViewModel.getQuestions(
    groupBy: String,
    page: QuestionsRequest.Page,
) {
    try {
        statusState.value = UiState.loading()
        // For example, sortByYear true with sortDescending false gives false.
        val isSortByYearDescending = sortByYear.value && sortDescending.value
        val questionTestSubject = EGPastQuestion.pastQuestion.fetchPapersByQuery(
            page,
            groupBy,
            selectedChapters.toList(),
            selectedPapers.toList(),
            selectedOptions.toList(),
            isSortByYearDescending
        )
        val loadArg = UiState.success(questionTestSubject)
        statusState.value = loadArg
    } catch (e: ServiceException) {
        statusState.value = UiState.error(e)
    }
}
