/*
 * Three-argument content function that builds a message about the remaining bookmark-group quota.
 * It passes the message to h8_2.b with a top value of 8.0f for y1_2.j, plus a color and a text
 * style read through composer.J. The first argument is ignored.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import kotlin.jvm.internal.Lambda

class SyncQuotaItem(
    private val syncFragment: SyncFragment
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.h_2
        val changed = (o2 as Number).toInt()
        // changed masked with 0x51 equals 16 only when bit 0x10 is set and bits 0x01 and 0x40 are
        // clear. For example, 16 gives 16 and can take the e() path, while 17 gives 17 and 80
        // gives 80, so the message is built.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            // remaining is read each time this branch runs, then passed between the two fixed text
            // pieces given to a_2.m.
            val message = android.support.v4.media.session.a_2.m(
                "You have quota left for bookmark groups is ",
                syncFragment.viewModel.bookmarkQuota.remaining,
                ", either you delete some bookmark groups from cloud to make space or select specific bookmark group from here to sync with cloud or you can buy extra subscription to increase your limits."
            )
            // The color comes from c() on the r0_2 value read for s0_2.a_5, and the style from
            // field l of the i8_2 value. Either cast throws if J returns another type.
            val color = (composer.J(androidx.compose.material.s0_2.a_5) as androidx.compose.material.r0_2).c()
            val textStyle = (composer.J(j8_2.b) as i8_2).l
            h8_2.b(
                message, androidx.compose.foundation.layout.y1_2.j(androidx.compose.ui.f_2.a_2.c, 0.0f, 8.0f, 0.0f, 0.0f, 13),
                color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
            )
        }
        return Unit
    }
}
