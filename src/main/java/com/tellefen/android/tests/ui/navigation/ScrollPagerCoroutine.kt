/*
 * Turns an instant, unanimated jump of a pager to one fixed page into a suspend lambda that a
 * coroutine scope can launch.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/* Scrolls the pager to the given page. */
class ScrollPagerCoroutine(val pager: PagerState, val index: Int) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pager.scrollToPage(index)
    }
}
