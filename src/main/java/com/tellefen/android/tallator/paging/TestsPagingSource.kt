/*
 * Each load asks TestsImpl for one page of tests of the type, passing the page key, which is null
 * on the first load. It returns the results together with the server's previous and next keys, and
 * a null next key ends paging.
 */
package com.tellefen.android.tallator.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.impl.TestsImpl

/** The user's tests of one [type] from GET user/test-list-type/{type}, paged by the server's token (as tests' TestHistoryRemoteSource). */
class TestsPagingSource(private val type: String) : PagingSource<String, TallaTorTest>() {

    /**
     * Returning null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, TallaTorTest>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TallaTorTest> = try {
        val response = TestsImpl.loadRemoteList(type, params.key)
        LoadResult.Page(response.results ?: emptyList(), response.pageInfo?.previousKey, response.pageInfo?.nextKey)
    } catch (e: ServiceException) {
        LoadResult.Error(e)
    }
}
