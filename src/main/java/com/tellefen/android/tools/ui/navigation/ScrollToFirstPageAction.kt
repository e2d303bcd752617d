/*
 * Click handler that launches a coroutine in the given scope to move the pager to page 0. The
 * click returns at once while the scroll runs asynchronously.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ScrollToFirstPageAction(
    private val pager: PagerState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = ScrollToFirstPageCoroutine(pager))
    }
}
