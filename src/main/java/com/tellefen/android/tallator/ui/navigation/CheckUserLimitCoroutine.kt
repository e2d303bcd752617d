package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.PyqService
import kotlinx.coroutines.CoroutineScope

class CheckUserLimitCoroutine(
    private val viewModel: SyncFragment.ViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is published before the request, so observers see progress during the call.
        viewModel.uiState.i(UiState.loading())
        try {
            val limitResponse = PyqService.getUserLimit()
            // Remaining counts are clamped at zero. For example, limit 5 and usage 7 gives 0, not
            // -2.
            val remainingTests = Math.max(limitResponse.limit.tests - limitResponse.usage.tests, 0)
            viewModel.testSelectedCount.j(remainingTests)
            val remainingPapers = Math.max(limitResponse.limit.papers - limitResponse.usage.papers, 0)
            viewModel.bgSelectedCount.j(remainingPapers)
            viewModel.uiState.i(UiState.success(limitResponse))
        } catch (e: ServiceException) {
            viewModel.uiState.i(UiState.error(e))
        }
    }
}
