/*
 * Renders one lazy list item as a single surface-style call from androidx.compose.material. The
 * call receives a modifier built from the default base and GiftCardsContent bound to
 * navControllerState. The state holder is passed along rather than read here, so GiftCardsContent
 * reads the controller itself.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.p3_2
import androidx.navigation.i_2
import kotlin.jvm.internal.Lambda

internal class LazyNavigationItemContent(
    private val navControllerState: p3_2<i_2>
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.lazy.d_2, h_2, Int, Unit> {
    override fun invoke(lazyItem: androidx.compose.foundation.lazy.d_2, composer: h_2, changed: Int) {
        // The bits of changed under mask 81 must equal 16, and composer.x() must be true, to skip.
        // For example, changed = 16 gives 16 and 81 = 16, so only composer.e() runs.
        if ((changed and 81) == 16 && composer.x()) {
            composer.e()
        } else {
            val modifier = l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f)
            androidx.compose.material.h0_2.a(modifier, null, 0L, null, 0.0f, androidx.compose.runtime.internal.b_2.b(composer, -492450894, GiftCardsContent(navControllerState)), composer, 1572870, 62)
        }
    }
}
