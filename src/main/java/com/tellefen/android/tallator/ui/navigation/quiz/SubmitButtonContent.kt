/*
 * Fills a submit button: while isSubmitting.value is true it draws l4_2.b with the value read from
 * c.J(y0_2.a_5) and a modifier from l2_2.m at 20f, otherwise the text "Submit Quiz".
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.l4_2
import androidx.compose.material.y0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.graphics.w_2

internal class SubmitButtonContent(private val isSubmitting: u1_2<Boolean>) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val c = p1 as h_2
        val i = (p2 as Number).toInt()

        // When the flags masked with 0x51 equal 16 and c.x() is true, c.e() runs and neither
        // branch is drawn.
        if ((i and 0x51) == 16 && c.x()) {
            c.e()
        } else {
            if (isSubmitting.value) {
                // Show a progress indicator while the quiz is being submitted
                c.f(1098093096)
                l4_2.b(
                    0.0f,
                    0,
                    6,
                    28,
                    (c.J(y0_2.a_5) as w_2).a,
                    0L,
                    c,
                    l2_2.m(androidx.compose.ui.f_2.a_2.c, 20f)
                )
                c.B()
            } else {
                // Each branch is opened by c.f with its own key and closed by c.B(), so the two
                // branches never share a key.
                c.f(1098093000)
                h8_2.b(
                    "Submit Quiz",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    c, 6, 0, 131070
                )

                c.B()
            }
        }
        return Unit
    }
}
