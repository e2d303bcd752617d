/*
 * Suspending block that moves the pager straight to its first page with scrollToPage, which jumps
 * there without animating.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class ScrollToFirstPageCoroutine(private val pager: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Page 0 is the fixed first tab, which comes ahead of all group pages.
        pager.scrollToPage(0)
    }
}
