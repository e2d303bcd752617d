/*
 * Single shared instance that casts its argument to androidx.navigation.g0_2 and lets
 * SubscriptionProductNavOptions.configure apply settings to it.
 */
package com.tellefen.android.subscription.ui.navigation

import navoptions.SubscriptionProductNavOptions

object NavOptionsLambda2 : kotlin.jvm.internal.m_2(1), zg.l_2<Any?, Any?> {

    override fun j0(p0: Any?): Any? {
        val builder = p0 as androidx.navigation.g0_2
        SubscriptionProductNavOptions.configure(builder)
        return qg.m_2.a
    }
}
