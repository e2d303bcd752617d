/*
 * Emits one tab per title and marks the tab at the pager's current page as selected. Clicking a
 * tab scrolls the pager to that index in the given coroutine scope.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class PagerTabsContent(
    private val pagerState: PagerState,
    private val tabs: State<List<String>>,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // Reading tabs.value here makes the row recompose when the title list changes.
        tabs.value.forEachIndexed { index, title ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = ScrollPagerToIndex(index, pagerState, scope),
                text = {
                    TitleText(title)()
                },
            )
        }
    }
}
