/*
 * Emits the tabs for the group pager: a fixed first tab for page 0, then one tab per loaded group.
 * Each tab's selected flag compares its page with the pager's current page, and each click
 * launches a scroll in the given scope. When the groups state has no data, only the first tab
 * appears.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.CoroutineScope
import model.Group

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupPagerContent(
    pager: PagerState,
    groups: State<UiState<List<Group>, ServiceException>>,
    scope: CoroutineScope
) {
    val currentPage = pager.currentPage
    Tab(
        selected = currentPage == 0,
        onClick = ScrollToFirstPageAction(pager, scope),
        text = `ComposableSingletons$TaskGroupsFragmentKt`.firstTabText
    )
    val groupList = groups.value.data
    if (groupList != null) {
        // Page 0 is the fixed first tab, so each group's tab sits one page further.
        var index = 0
        for (taskGroup in groupList) {
            val nextIndex = index + 1
            // Example: the group at list index 2 is selected when the pager is on page 3, and its
            // action scrolls to index + 1, which is also page 3.
            Tab(
                selected = nextIndex == pager.currentPage,
                onClick = ScrollToNextPageAction(index, pager, scope),
                text = { TaskGroupItemContent(taskGroup) }
            )
            index = nextIndex
        }
    }
}
