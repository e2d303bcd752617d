/*
 * Renders the gift card at a given index of items. It wraps a GiftCardItemContent, built from that
 * card, navController and fragment, inside androidx.compose.material.h0_2.a with a modifier from
 * l2_2.e at 1.0f.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.l2_2
import products.GiftCardProduct

class GiftCardItemRenderer(
    private val items: List<GiftCardProduct>,
    private val navController: androidx.navigation.i_2,
    private val fragment: PurchaseGiftCardsFragment
) : kotlin.jvm.internal.m_2(4), zg.r_2<Any?, Any?, Any?, Any?, Any?> {

    override fun P0(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p0 as androidx.compose.foundation.lazy.d_2
        val index = (p1 as Number).toInt()
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        var i = changed
        // Unset bits are filled from composer.E(item) and composer.i(index); bits that the caller
        // already set stay as they are.
        if ((changed and 14) == 0) i = i or if (composer.E(item)) 4 else 2
        if ((changed and 112) == 0) i = i or if (composer.i(index)) 32 else 16
        if ((i and 731) == 146 && composer.x()) {
            composer.e()
        } else {
            // A new GiftCardItemContent is created on every pass through this branch and handed to
            // b_2.b with composer and -1181999884; an index outside items throws.
            androidx.compose.material.h0_2.a(
                l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f), null,
                0L, null, 0f,
                androidx.compose.runtime.internal.b_2.b(
                    composer, -1181999884,
                    GiftCardItemContent(items[index], navController, fragment)), composer,
                1572870, 62
            )
        }
        return qg.m_2.a
    }
}
