/*
 * Draws something labelled "Expand" through o3_2.a and chooses a float from the Boolean in
 * isExpandedDelegate. The value is read on every call, so a flip of that state changes the number
 * passed.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.o3_2
import androidx.compose.runtime.u1_2

class ExpandIconContent(
    private val isExpandedDelegate: u1_2<Boolean>
) : kotlin.jvm.internal.m_2(2), zg.p_2<Any?, Any?, Any?> {

    override fun f0(p0: Any?, p1: Any?): Any? {
        val composer = p0 as androidx.compose.runtime.h_2
        val changed = (p1 as Number).toInt()
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // A true value passes 180.0f to ie.b_2.g0 and false passes 0.0f; one flip from false
            // therefore moves the argument from 0 to 180.
            o3_2.a(
                v.d_2.a(),
                "Expand",
                ie.b_2.g0(if (isExpandedDelegate.value) 180.0f else 0.0f), 0L,
                composer, 48, 8
            )
        }
        return qg.m_2.a
    }
}
