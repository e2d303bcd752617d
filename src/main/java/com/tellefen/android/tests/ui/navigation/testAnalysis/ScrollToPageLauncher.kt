/*
 * Wraps a page index, a PagerState and a CoroutineScope into a no-argument callback that, each
 * time it is invoked, launches a coroutine to jump the pager to that page.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ScrollToPageLauncher(
    private val index: Int,
    private val pager: PagerState,
    private val scope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        // scrollToPage suspends, so it has to run in a launched coroutine rather than directly
        // inside invoke.
        scope.launch { pager.scrollToPage(index) }
    }

}
