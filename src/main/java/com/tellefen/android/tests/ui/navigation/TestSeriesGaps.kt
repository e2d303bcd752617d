/*
 * Draws one tab per section of a Compose pager, and defines two checks on a UiState's request
 * state. The selected tab is read from pagerState.currentPage, and a tap only asks the pager to
 * scroll in the given scope, so the highlight follows the pager rather than the tap.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One tab per section of the series, moving the pager to its page. */
@Composable
fun TestSeriesTabs(pagerState: PagerState, sections: List<TestSection>, scope: CoroutineScope) {
    // Tab index and page index are taken to be the same, so the pager's pages must be in the
    // sections' order.
    TabRow(selectedTabIndex = pagerState.currentPage, modifier = Modifier.fillMaxWidth()) {
        sections.forEachIndexed { index, section ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(section.title) }
            )
        }
    }
}

/**
 * Both compare the request state only and ignore data, so any other RequestState value is false
 * for both.
 */
internal val UiState<*, *>.isLoading get() = state == RequestState.LOADING
internal val UiState<*, *>.isSuccess get() = state == RequestState.SUCCESS
