/*
 * Wraps a pager jump to a fixed page index as a suspend call; scrollToPage moves there without
 * animation.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal class PagerScrollToPage(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend fun invoke() {
        pagerState.scrollToPage(index)
    }
}
