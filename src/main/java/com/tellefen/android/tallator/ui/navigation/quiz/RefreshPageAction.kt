/*
 * Reloads the quiz home lists for the selected tab, fetching live and upcoming quizzes with the
 * stored country, exam group and exam, then statistics for the live quiz ids.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import preferences.AppPreferences

internal suspend fun QuizHomeFragment.QuizHomeViewModel.refreshPage() {
    // Read once, so both requests use the same tab even if the selection changes while suspended.
    val currentTab = selectedTab.value
    liveState.value = UiState.loading()
    upcomingState.value = UiState.loading()
    try {
        val userId = AppPreferences.userId()
        val countryCode = AppPreferences.country()
        val examGroup = AppPreferences.examGroup()
        val liveResult = EGPastQuestion.Engine.getLiveQuizzes(currentTab, countryCode, examGroup, AppPreferences.exam())
        val upcomingResult = EGPastQuestion.Engine.getUpcomingQuizzes(
            currentTab,
            countryCode,
            examGroup,
            AppPreferences.exam()
        )
        val quizIds = liveResult.map { quiz -> quiz.quizId }
        // Statistics are only requested when there are live quizzes
        quizStatuses.value = if (quizIds.isEmpty()) emptyMap() else EGPastQuestion.Engine.loadPYQStatistics(quizIds)
        liveState.value = UiState.success(liveResult)
        upcomingState.value = UiState.success(upcomingResult)
    } catch (error: ServiceException) {
        // A failure in any call marks both lists as errors, even if one of them loaded.
        liveState.value = UiState.error(error)
        upcomingState.value = UiState.error(error)
    }
}
