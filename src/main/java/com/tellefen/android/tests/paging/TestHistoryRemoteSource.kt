/*
 * Loads pages of test history from the remote repository for the Paging library, using string page
 * keys taken from each response's page info. A refresh passes no key because getRefreshKey returns
 * null. A signed-out user gets an empty page with no previous or next key, which ends paging in
 * both directions.
 */
package com.tellefen.android.tests.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.models.TestResult
import kotlin.coroutines.cancellation.CancellationException
import repository.AnalysisRepository

class TestHistoryRemoteSource : PagingSource<String, TestResult>() {
    
    public override fun getRefreshKey(state: PagingState<String, TestResult>): String? = null
    
    override suspend fun load(params: LoadParams<String>): LoadResult<String, TestResult> {
        return try {
            if (!EGAuth.isLoggedIn()) return LoadResult.Page(emptyList(), null, null)
            val response = AnalysisRepository.testRepository
				.getTestHistory(params.key)
            // Null items become an empty list, and null page info leaves both keys null, so no
            // further pages are requested.
            LoadResult.Page(
                response.items ?: emptyList(),
                response.pageInfo?.previousKey,
                response.pageInfo?.nextKey
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure except cancellation becomes an error page; cancellation propagates out of load.
            LoadResult.Error(e)
        }
    }
    
}
