/*
 * Formats product.validity into the subscription_ui_validity string resource through ie.b_2.l0 and
 * passes the text to h8_2.b. The style passed is l of the i8_2 obtained from composer.J(j8_2.b).
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import products.SubscriptionProduct

class ProductValidityText(
    private val product: SubscriptionProduct
) : kotlin.jvm.internal.m_2(2), zg.p_2<Any?, Any?, Any?> {

    override fun f0(p0: Any?, p1: Any?): Any? {
        val composer = p0 as androidx.compose.runtime.h_2
        val changed = (p1 as Number).toInt()
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // validity is converted with toString before formatting, so a numeric 30 reaches the
            // resource as "30".
            h8_2.b(
                ie.b_2.l0(
                    com.tellefen.jeemainpreparation.app.R.string.subscription_ui_validity,
                    arrayOf(product.validity.toString()), composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, (composer.J(j8_2.b) as i8_2).l, composer, 0, 0, 65534
            )
        }
        return qg.m_2.a
    }
}
