/*
 * Does the same job as ExtraProductItemContent but passes passProducts as the list. The product at
 * the given index in items goes to PurchaseSubscriptionFragment.Companion.showPlans, with the
 * current navControllerDelegate, fmDelegate and isSubsBadgeEnabledDelegate values read on each
 * call.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.p3_2
import products.SubscriptionProduct

class PassProductItemContent(
    private val items: List<SubscriptionProduct>,
    private val passProducts: List<SubscriptionProduct>,
    private val navControllerDelegate: p3_2<*>,
    private val fmDelegate: p3_2<*>,
    private val isSubsBadgeEnabledDelegate: p3_2<*>,
) : kotlin.jvm.internal.m_2(4), zg.r_2<Any?, Any?, Any?, Any?, Any?> {

    override fun P0(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p0 as androidx.compose.foundation.lazy.d_2
        val index = (p1 as Number).toInt()
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        var i = changed
        // Flags are added from composer.E(itemScope) and composer.i(index) only where the caller
        // left them unset.
        if ((changed and 14) == 0) i = i or if (composer.E(itemScope)) 4 else 2
        if ((changed and 112) == 0) i = i or if (composer.i(index)) 32 else 16
        if ((i and 731) == 146 && composer.x()) {
            composer.e()
        } else {
            // index must lie within items, or IndexOutOfBoundsException is thrown.
            val product = items[index]
            val navController = navControllerDelegate.value as androidx.navigation.i_2
            // fmDelegate must hold a non-null value, because fm!! throws NullPointerException on
            // null.
            val fm = fmDelegate.value as androidx.fragment.app.x_2?
            val isSubsBadgeEnabled = isSubsBadgeEnabledDelegate.value as Boolean
            PurchaseSubscriptionFragment.Companion.showPlans(
                passProducts, product, fm!!,
                navController, isSubsBadgeEnabled,
                composer,
                201288
            )
        }
        return qg.m_2.a
    }
}
