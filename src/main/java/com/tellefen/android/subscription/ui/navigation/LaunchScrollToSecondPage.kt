/*
 * Moves a pager straight to its second page (index 1), launched in the given scope because
 * scrollToPage suspends.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScrollToSecondPage(
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once; the jump has no animation.
        scope.launch {
            pagerState.scrollToPage(1)
        }
    }
}
