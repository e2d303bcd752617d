/*
 * Suspends while PagerState.q is called with the given pager state and index.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.pager.PagerState

internal suspend fun ScrollPagerCoroutine(pagerState: PagerState, index: Int) {
    PagerState.q(pagerState, index)
}
