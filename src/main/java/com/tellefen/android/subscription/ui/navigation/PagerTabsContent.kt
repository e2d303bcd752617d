/*
 * Builds exactly two tabs with titles from SubscriptionNavComposables. A tab counts as selected
 * when pagerState.i() is 0 for the first tab or 1 for the second. Each tab gets its own click
 * handler built from pagerState and scope.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.x6_2
import androidx.compose.runtime.h_2
import kotlin.jvm.internal.Lambda

internal class PagerTabsContent(
    private val pagerState: androidx.compose.foundation.pager.l0_2,
    private val scope: kotlinx.coroutines.f0_2
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // i() is read separately for each tab. If it returns any value other than 0 or 1,
            // neither tab is marked selected.
            val isFirstSelected = pagerState.i() == 0
            val onClick = LaunchScrollToFirstPage(pagerState, scope)
            x6_2.a(isFirstSelected, onClick, null, false, SubscriptionNavComposables.plansTitle, null, null, 0L, 0L, composer, 24576, 492)
            val isSecondSelected = pagerState.i() == 1
            val onClick2 = LaunchScrollToSecondPage(pagerState, scope)
            x6_2.a(isSecondSelected, onClick2, null, false, SubscriptionNavComposables.giftCardsTitle, null, null, 0L, 0L, composer, 24576, 492)
        }
    }
}
