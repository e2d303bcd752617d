/*
 * Suspending block that moves the pager without animation to the page of the group at the given
 * list index.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class ScrollToNextPageCoroutine(
    private val pager: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The +1 skips the fixed first page, so index 0 maps to page 1.
        pager.scrollToPage(index + 1)
    }
}
