/*
 * Click handler that launches a coroutine in the given scope to scroll the pager to its stored
 * page index. It returns before that scroll finishes.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollPagerToIndex(
    private val index: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            PagerScrollCoroutine(pagerState, index)
        }
    }
}
