/*
 * Composable content for a single bookmark group. It collects the view model's paging flow and
 * shows the questions in a LazyColumn built by GroupQuestionListBuilder, wrapped in
 * pull-to-refresh. The indicator follows the paging refresh load state, and pulling calls
 * RefreshQuestionsLambda on the same items.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

class SingleGroupContentLambda(private val fragment: BookmarkGroupsFragment.SingleGroupFragment) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Collected here so recomposition follows load-state changes; this one LazyPagingItems
        // feeds the refresh callback and the list builder.
        val questions = fragment.viewModel.pagingFlow.collectAsLazyPagingItems()
        // Refreshing is true whenever the refresh load state is Loading, which covers both a pull
        // and the first page load.
        val refreshState = rememberPullRefreshState(
            questions.loadState.refresh is LoadState.Loading,
            RefreshQuestionsLambda(questions)
        )
        Box(Modifier.pullRefresh(refreshState), contentAlignment = Alignment.TopCenter) {
            // Keep the saved scroll position only while there are items to show.
            val state = if (questions.itemCount > 0) {
                fragment.viewModel.listState
            } else {
                // This remembered state is separate from the view model's, so laying out an empty
                // list leaves the saved position untouched.
                rememberLazyListState()
            }
            // Bottom padding is 62dp against 8dp on the other sides, leaving extra room below the
            // last item.
            LazyColumn(
                Modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 62.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = GroupQuestionListBuilder(questions, fragment)
            )
            // Drawn after the list so it sits on top, centered horizontally by the Box's TopCenter
            // alignment.
            PullRefreshIndicator(
                questions.loadState.refresh is LoadState.Loading,
                refreshState
            )
        }
    }
}
