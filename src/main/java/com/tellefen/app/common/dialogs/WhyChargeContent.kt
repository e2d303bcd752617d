package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.e0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.layout.u_2
import shapes.AppShapes
import strings.StringResources

/**
 * Body of the WhyChargeEveryOne dialog: a scrollable full-width column holding the support message
 * and an understand button that dismisses the dialog.
 */
class WhyChargeContent(private val one: WhyChargeEveryOne) : Function2<h_2, Int, Unit> {
    override fun invoke(c: h_2, changed: Int) {

        // Same skip rule as the expired-pass body: the body is bypassed only for masked flags
        // 0b0010 with c.x() true.
        if ((changed and 0b1011) != 0b0010 || !c.x()) {

            val modifier = androidx.compose.ui.f_2.a_2.c
            val fillMaxWidth = l2_2.e(modifier, 1f)
            val scrollable =
                androidx.compose.foundation.i_2.i(
                    fillMaxWidth,
                    androidx.compose.foundation.i_2.g(c)
                )
            val verticalPadding = y1_2.h(
                scrollable,
                0f,
                16f,
                1
            )
            val arrangement = androidx.compose.foundation.layout.e_2.g(8)
            // Column: measure policy, layout node and content
            c.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(arrangement, androidx.compose.ui.a_2.a_3.l, c)
            c.f(-1323940314)
            val compositeKeyHash = c.y()
            val localMap = c.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val content = u_2.a(verticalPadding)
            if (c.D() !is androidx.compose.runtime.d_2)
                StringResources.invalidApplier()
            c.w()
            if (c.n())
                c.I(constructor)
            else
                c.p()
            m0_2.A(c, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            m0_2.A(c, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (c.n() || c.g() != compositeKeyHash)
                android.support.v4.media.session.a_2.w(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
            android.support.v4.media.session.a_2.y(0, content, a3_2(c), c, 2058660585)

            // Passing 0 as changed leaves the message's own skip decision to restartGroup.x().
            showSupportMessage(c, 0)
            val buttonShape = AppShapes.buttonShape
            val horizontalPadding =
                l2_2.e(
                    y1_2.h(
                        modifier,
                        16f,
                        0f,
                        2
                    ),
                    1f
                )

            // Remembered dismiss callback, recreated when the dialog changes
            c.f(768627793)
            // The callback is rebuilt when c.E(one) is true or the slot still holds the empty
            // marker h_2.a_2.a, as on the first run. Otherwise the stored DismissAction is reused.
            val dialogChanged = c.E(one)
            var remembered = c.g()
            if (dialogChanged || remembered == androidx.compose.runtime.h_2.a_2.a) {
                remembered = DismissAction(one)
                c.v(remembered)
            }
            // Only DismissAction is stored in this slot here, so the cast matches what was saved.
            @Suppress("UNCHECKED_CAST")
            val understandAction = remembered as Function0<Unit>
            c.B()

            e0_2.b(
                understandAction,
                horizontalPadding,
                false,
                buttonShape,
                null,
                WhyChargeComposables.understandButton,
                c,
                805306416, 476
            )
            z0_2.K(c)
        } else {
            c.e()
        }
    }
}
