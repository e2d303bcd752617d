/*
 * Click handler that moves a pager to one fixed page index.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollPagerLambda(private val index: Int, private val pagerState: PagerState, private val scope: CoroutineScope) :
    Function0<Unit> {
    override fun invoke() {
        // The launch is skipped if the pager is already on the target page; otherwise
        // animateScrollToPage runs in the given scope because it suspends.
        if (pagerState.currentPage != index) {
            scope.launch { pagerState.animateScrollToPage(index) }
        }
    }
}
