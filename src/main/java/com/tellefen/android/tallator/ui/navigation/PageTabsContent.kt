/*
 * Builds the content for a tab row with one Tab per page title. A tab is selected when
 * pagerState.i() equals its index, and a click runs ScrollToPageAction for that index in the given
 * scope.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a composable lambda rather than emitting tabs directly, so the caller can pass it as a
 * tabs slot.
 */
fun PageTabsContent(
    pagerState: PagerState,
    pages: List<String>,
    scope: CoroutineScope
): @Composable () -> Unit = {
    pages.forEachIndexed { index, title ->
        Tab(
            selected = pagerState.i() == index,
            onClick = ScrollToPageAction(index, pagerState, scope),
            text = TitleTextContent(title)
        )
    }
}
