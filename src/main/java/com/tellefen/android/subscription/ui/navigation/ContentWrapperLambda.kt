/*
 * Adapts a two-argument content callback: it casts the untyped composer and flags arguments, then
 * either calls only composer.e() or forwards the composer to content with flags 0.
 */
package com.tellefen.android.subscription.ui.navigation

class ContentWrapperLambda(
    private val content: zg.p_2<androidx.compose.runtime.h_2, Int, qg.m_2>
) : kotlin.jvm.internal.m_2(2), zg.p_2<Any?, Any?, Any?> {

    override fun f0(p0: Any?, p1: Any?): Any? {
        val composer = p0 as androidx.compose.runtime.h_2
        val changed = (p1 as Number).toInt()
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            content.f0(composer, 0)
        }
        return qg.m_2.a
    }
}
