/*
 * Fetches one quiz by id and publishes loading, then success or error, into the view model's
 * session state.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion

internal suspend fun PrepareQuizFragment.PrepareViewModel.loadQuiz(id: String) {
    sessionState.value = UiState.loading()
    try {
        val result = EGPastQuestion.Engine.getQuizById(id)
        sessionState.value = UiState.success(result)
    } catch (error: ServiceException) {
        // Only ServiceException is caught here; any other exception propagates to the caller.
        sessionState.value = UiState.error(error)
    }
}
