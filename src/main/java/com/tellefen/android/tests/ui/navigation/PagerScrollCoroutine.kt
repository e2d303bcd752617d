/*
 * Suspends until the pager has jumped, without animation, to the given page.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerScrollCoroutine(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
