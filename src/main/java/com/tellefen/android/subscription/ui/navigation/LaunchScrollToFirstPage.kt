/*
 * Moves a pager straight to its first page, launched in the given scope because scrollToPage
 * suspends.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScrollToFirstPage(
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once; scrollToPage jumps without the animation that
        // animateScrollToPage would play.
        scope.launch {
            pagerState.scrollToPage(0)
        }
    }
}
