/*
 * Puts the price into the subscription_ui_per_month_price string resource. ie.b_2.l0 receives the
 * resource id with price as its only format argument, and the result goes to h8_2.b with style l
 * from the i8_2 read through composer.J(j8_2.b).
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2

class PerMonthPriceText(
    private val price: String
) : kotlin.jvm.internal.m_2(2), zg.p_2<Any?, Any?, Any?> {

    override fun f0(p0: Any?, p1: Any?): Any? {
        val composer = p0 as androidx.compose.runtime.h_2
        val changed = (p1 as Number).toInt()
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // price is inserted exactly as given; no number formatting happens here.
            val text = ie.b_2.l0(
                com.tellefen.jeemainpreparation.app.R.string.subscription_ui_per_month_price, arrayOf(price),
                composer
            )
            // The style is read on every call, so a change in the value provided for j8_2.b takes
            // effect on the next call.
            val value = (composer.J(j8_2.b) as i8_2).l
            h8_2.b(
                text, null, 0L, 0L, null, null, null,
                0L, null, androidx.compose.ui.text.style.h_2(6), 0L, 0, false, 0, 0, null,
                value, composer, 0, 0, 65022
            )
        }
        return qg.m_2.a
    }
}
