/*
 * Posts a loading state, fetches the user's limits, stores the remaining test and bookmark group
 * counts in the sync view model, then posts either success or the service error.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import kotlinx.coroutines.CoroutineScope

class CheckUserLimitCoroutine(
    private val viewModel: SyncFragment.SyncViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.postValue(UiState.loading())
        try {
            val limitResponse = EGPastQuestion.checkUserLimit()
            // Remaining counts are clamped at zero: a max of 5 with 7 used gives 0, and with 2
            // used gives 3.
            val remainingTests = Math.max(limitResponse.max.tests - limitResponse.used.tests, 0)
            viewModel.testSelectedCount.intValue = remainingTests
            val remainingPapers = Math.max(limitResponse.max.bookmarkGroups - limitResponse.used.bookmarkGroups, 0)
            viewModel.bgSelectedCount.intValue = remainingPapers
            viewModel.uiState.postValue(UiState.success(limitResponse))
        } catch (e: ServiceException) {
            viewModel.uiState.postValue(UiState.error(e))
        }
    }
}
