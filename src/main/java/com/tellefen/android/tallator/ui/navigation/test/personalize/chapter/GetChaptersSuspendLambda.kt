/*
 * Runs a single chapter-list request for the given country, exam group, exam and subject,
 * reporting it through viewModel.initState as loading and then success or error. The flag sent
 * with the request comes from two view-model flags, and the response then overwrites includeAll,
 * so each run shapes the next.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.TallaTor
import com.tellefen.android.tallator.models.ChapterListResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the chapter list for the given selection into the view model's init state
 * and updates its include-all flag from the response.
 */
class GetChaptersSuspendLambda(
    private val viewModel: ChaptersFragment.ChaptersViewModel,
    private val countryShortName: String,
    private val examGroupShortName: String,
    private val examShortName: String,
    private val subjectShortName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.initState.i(UiState.loading())
            val responseObj: ChapterListResponse
            val result = TallaTor.implementation
            // True only when both flags are true; for example includeAll true with sortDescending
            // false sends false.
            val action = viewModel.includeAll.value && viewModel.sortDescending.value
            responseObj = result.fetchPaperDetail(
                countryShortName,
                examGroupShortName,
                examShortName,
                subjectShortName,
                action
            )
            // A missing pageInfo or hasMore resets includeAll to false, which also makes the next
            // request's flag false.
            viewModel.includeAll.value = responseObj.pageInfo?.hasMore ?: false
            viewModel.initState.i(UiState.success(responseObj))
        } catch (e: ServiceException) {
            viewModel.initState.i(UiState.error(e))
        }
    }
}
