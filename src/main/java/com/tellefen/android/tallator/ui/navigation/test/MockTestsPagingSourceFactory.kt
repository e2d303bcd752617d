package com.tellefen.android.tallator.ui.navigation.test

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Mock tests' history comes from the tests module (its TestModel and paging source), which is not
 * in the build: here the list of mock tests is always empty, so the history hides its section.
 */
typealias TestModel = Nothing

object MockTestsPagingSourceFactory : () -> PagingSource<Int, TestModel> {
    override fun invoke(): PagingSource<Int, TestModel> = object : PagingSource<Int, TestModel>() {
        override fun getRefreshKey(state: PagingState<Int, TestModel>): Int? = null
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TestModel> = LoadResult.Page(emptyList(), null, null)
    }
}
