/*
 * Looks up items[index] and returns whatever ConstantKeyLambda2.j0 gives for that element; the
 * index must lie within items.
 */
package com.tellefen.android.subscription.ui.navigation

class ItemKeyLambda2(
    private val items: List<Any?>,
) : kotlin.jvm.internal.m_2(1), zg.l_2<Any?, Any?> {

    private val key: zg.l_2<Any?, Any?> = ConstantKeyLambda2

    override fun j0(p0: Any?): Any? {
        val index = (p0 as Number).toInt()
        return key.j0(items[index])
    }
}
