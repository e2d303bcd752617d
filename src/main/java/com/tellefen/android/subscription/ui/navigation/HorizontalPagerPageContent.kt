/*
 * Chooses the body for each pager page. Page 0 shows fragment.PlansPage, and any other index shows
 * fragment.GiftCardsPage.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.h_2
import kotlin.jvm.internal.Lambda

internal class HorizontalPagerPageContent(
    private val fragment: PurchaseGiftCardsFragment,
    private val navController: androidx.navigation.i_2
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.pager.g0_2, Int, h_2, Int, Unit> {
    override fun invoke(
        pagerScope: androidx.compose.foundation.pager.g0_2,
        page: Int,
        composer: h_2,
        changed: Int
    ) {
        // There is no upper bound check. Pages 1, 2 and any higher index all fall to the gift
        // cards body. Both branches pass the same flag, 72.
        if (page == 0) {
            composer.f(-1116124311)
            fragment.PlansPage(navController, composer, 72)
            composer.B()
        } else {
            composer.f(-1116124225)
            fragment.GiftCardsPage(navController, composer, 72)
            composer.B()
        }
    }
}
