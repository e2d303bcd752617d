package com.tellefen.android.tallator.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.impl.BookmarkQuestionImpl
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkGroupsFragment

/** The questions bookmarked in group [groupId] from GET user/bookmark/question/{id}, paged by the server's token (as TestsPagingSource). */
class BookmarkQuestionsPagingSource(private val groupId: String) : PagingSource<String, BookmarkEntity>() {

    override fun getRefreshKey(state: PagingState<String, BookmarkEntity>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BookmarkEntity> = try {
        val response = BookmarkQuestionImpl.loadRemoteList(groupId, params.key.orEmpty())
        LoadResult.Page(response.results ?: emptyList(), response.pageInfo?.previousKey, response.pageInfo?.nextKey)
    } catch (e: ServiceException) {
        LoadResult.Error(e)
    }
}

/** The groups screen's page source for one group's view model. */
fun GroupPagingSource(viewModel: BookmarkGroupsFragment.SingleGroupFragment.SingleGroupViewModel) = BookmarkQuestionsPagingSource(viewModel.id)
