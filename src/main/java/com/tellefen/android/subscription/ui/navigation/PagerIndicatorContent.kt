/*
 * Draws the tab strip for the pager. The selected index is taken from pagerState, and the tabs are
 * supplied by PagerTabsContent, which receives the same pagerState and scope.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.d7_2
import androidx.compose.runtime.h_2
import kotlin.jvm.internal.Lambda

internal class PagerIndicatorContent(
    pagerState: androidx.compose.foundation.pager.n0_2,
    private val scope: kotlinx.coroutines.f0_2
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    /**
     * The constructor accepts an n0_2 and stores it as l0_2. Only l0_2 members are used, here and
     * in PagerTabsContent.
     */
    private val pagerState: androidx.compose.foundation.pager.l0_2 = pagerState

    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // The selected index is read again on every invocation, so the indicator follows
            // whatever page pagerState reports at that moment.
            val selectedTabIndex = pagerState.i()
            d7_2.b(selectedTabIndex, null, 0L, 0L, null, null, androidx.compose.runtime.internal.b_2.b(composer, 1478008898, PagerTabsContent(pagerState, scope)), composer, 1572864, 62)
        }
    }
}
