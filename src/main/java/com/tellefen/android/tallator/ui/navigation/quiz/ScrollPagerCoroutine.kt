/*
 * Jumps the pager to a fixed page index without animation. Being suspend, it must be called from a
 * coroutine.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.PagerState

class ScrollPagerCoroutine(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(index)
    }
}
