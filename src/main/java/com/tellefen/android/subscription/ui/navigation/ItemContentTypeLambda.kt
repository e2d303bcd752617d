/*
 * Maps an index to items[index] and passes that element to NullContentTypeLambda2, so every
 * in-range index yields null.
 */
package com.tellefen.android.subscription.ui.navigation

class ItemContentTypeLambda(
    private val items: List<Any?>,
) : kotlin.jvm.internal.m_2(1), zg.l_2<Any?, Any?> {

    private val contentType: zg.l_2<Any?, Any?> = NullContentTypeLambda2

    override fun j0(p0: Any?): Any? {
        val index = (p0 as Number).toInt()
        return contentType.j0(items[index])
    }
}
