/*
 * Click handler for a group tab. It captures the group's list index and, when invoked, launches a
 * coroutine in the given scope that scrolls the pager to that group's page.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ScrollToNextPageAction(
    private val index: Int,
    private val pager: PagerState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = ScrollToNextPageCoroutine(pager, index))
    }
}
