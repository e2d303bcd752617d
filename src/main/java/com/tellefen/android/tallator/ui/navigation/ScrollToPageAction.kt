/*
 * Click handler that jumps the pager to a fixed page without animation. It launches the suspending
 * scroll only when that page is not already current.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageAction(
    private val pagerState: PagerState,
    private val index: Int,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {

        if (pagerState.currentPage != index) {
            scope.launch {
                pagerState.scrollToPage(index)
            }
        }
    }
}
