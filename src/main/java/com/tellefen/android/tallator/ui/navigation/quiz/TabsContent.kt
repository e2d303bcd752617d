/*
 * Draws one Tab per title, selecting the one whose index equals the pager's current page. Clicking
 * a tab scrolls the pager to that page.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@Composable
fun TabsContent(tabs: Array<String>,pagerState:PagerState,scope:CoroutineScope) {
    // Array position i is tied to page i, so the tab order must match the page order.
    tabs.forEachIndexed { index, title ->
        Tab(selected = pagerState.currentPage == index, onClick = ScrollPagerLambda(index,pagerState,scope), text = { TabTitleComposable(title) })
    }
}
