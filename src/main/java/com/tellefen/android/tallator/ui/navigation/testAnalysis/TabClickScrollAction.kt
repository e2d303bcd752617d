/*
 * Tab click handler that animates the pager to a fixed page index in a new coroutine, so the click
 * itself returns at once.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabClickScrollAction(
    private val index: Int,
    private val pager: PagerState,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { pager.animateScrollToPage(index) }
    }
}
