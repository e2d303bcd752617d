/*
 * Syncs any stored test session and then re-fetches test series info for the sections the papers
 * view model already shows. It republishes those sections together with the fresh info as a new
 * success state.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.impl.getTestSeriesInfo
import com.tellefen.android.tests.models.TestSection
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import repository.AnalysisRepository
import uistate.isSuccess

internal class RefreshSectionsContinuation(
    private val papersViewModel: SubjectsAndPapersFragment.PapersViewModel,
    private val testViewModel: TestViewModel
) {

    /**
     * The loop is entered, and entered again after each pause, only while the scope is active and
     * the state is a success, so a cancelled scope or a non-success state ends it quietly.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only a service error leads to another attempt, after a 4 second pause.
        while (scope.isActive && papersViewModel.state.value.isSuccess()) {
            try {
                // With no stored session the sync is skipped; a ServiceException thrown here also
                // leads to a retry.
                TestViewModel.Storage.loadSession()?.let { it1 -> AnalysisRepository.syncSession(it1) }
                val sections: List<TestSection> =
                        papersViewModel.state.value?.data?.sections ?: emptyList()
                // Ids from every group of every section are deduplicated in first-seen order, so
                // a, b, a becomes a, b.
                val allTestIds = sections.flatMap { it.groups.flatMap { it.tests } }
                        .map { it.id }
                        .toSet().toList()

                // With no sections nothing is posted, and the method still returns.
                if (sections.isNotEmpty()) {
                    val testSeriesInfoList = withContext(Dispatchers.IO) { getTestSeriesInfo(allTestIds) }
                    // Posted, as this runs off the main thread.
                    papersViewModel.state.postValue(UiState.success(
                            SubjectsAndPapersFragment.PapersViewModel.Data(
                                    sections,
                                    testSeriesInfoList
                            ))
                    )

                }
                return
            } catch (_: ServiceException) {
                // The pause is cancellable, so cancelling the coroutine during it ends the
                // retries.
                delay(4000)
            }
        }
    }
}
