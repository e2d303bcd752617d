/*
 * Shared one-argument function that ignores its input and always returns null.
 */
package com.tellefen.android.subscription.ui.navigation

object NullContentTypeLambda2 : kotlin.jvm.internal.m_2(1), zg.l_2<Any?, Any?> {

    override fun j0(product: Any?): Any? = null
}
