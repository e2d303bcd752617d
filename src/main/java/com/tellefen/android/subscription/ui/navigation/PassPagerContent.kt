/*
 * Builds a layout filled to the available size and places the content from PagerTabRowContent
 * before the pager content from HorizontalPagerPageContent. The navController and the coroutine
 * scope are created only when composer.g() returns the h_2.a_2.a marker; otherwise the returned
 * object is reused. One pagerState, made by p0_2.a from PageCountLambda, goes to both the tab
 * content and the pager, so both read the same state. HorizontalPagerPageContent gets the same
 * navController that was obtained at the start.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.a3_2

class PassPagerContent(
    private val thisApply: androidx.compose.ui.platform.g1_2,
    private val fragment: PurchaseGiftCardsFragment
) : kotlin.jvm.internal.m_2(2), zg.p_2<Any?, Any?, Any?> {

    override fun f0(p0: Any?, p1: Any?): Any? {
        val composer = p0 as androidx.compose.runtime.h_2
        val changed = (p1 as Number).toInt()
        // When the masked flags equal 2 and composer.x() is true, only composer.e() runs and no
        // layout is emitted.
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val composeView = thisApply
            composer.f(-492369756)
            var rememberedValue = composer.g()
            val empty = androidx.compose.runtime.h_2.a_2.a
            // This is an identity check against the marker. Only on a match is a value built from
            // composeView by l0_2.a and handed to composer.v.
            if (rememberedValue === empty) {
                rememberedValue = androidx.navigation.l0_2.a(composeView)
                composer.v(rememberedValue)
            }
            composer.B()
            // The cast throws ClassCastException if the object that came back is not an
            // androidx.navigation.i_2.
            val navController = rememberedValue as androidx.navigation.i_2
            val modifier = androidx.compose.ui.f_2.a_2.c
            // fillMaxSize feeds u_2.a below, while later children start again from the bare
            // modifier rather than from this one.
            val fillMaxSize = l2_2.d(modifier)

            // Column layout node setup
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l, composer
            )
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val skippableContent = androidx.compose.ui.layout.u_2.a(fillMaxSize)
            // If composer.D() is not an androidx.compose.runtime.d_2, ie.b_2.R() is called before
            // the node steps go on.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            // composer.n() chooses between composer.I(nodeFactory) and composer.p(); the same flag
            // also forces the key-hash write further down.
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // The hash write runs when composer.n() is true or when composer.g() differs from
            // compositeKeyHash, so an unchanged hash skips it.
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, skippableContent, a3_2(composer), composer, 2058660585)

            // This single pagerState object is shared by PagerTabRowContent and by the m_2.a call,
            // which keeps the two parts in step.
            val pagerState = androidx.compose.foundation.pager.p0_2.a(PageCountLambda, composer, 3)
            composer.f(773894976)
            composer.f(-492369756)
            val rememberedScope = composer.g()
            // This is the same marker check as for navController: a new holder is made from
            // x0_2.g(composer) only when composer.g() gives the marker.
            val scopeHolder = if (rememberedScope === empty) {
                android.support.v4.media.session.a_2.j(androidx.compose.runtime.x0_2.g(composer), composer)
            } else {
                rememberedScope
            }
            composer.B()
            // The holder must be an androidx.compose.runtime.n0_2, and its field a is the scope
            // handed to PagerTabRowContent.
            val coroutineScope = (scopeHolder as androidx.compose.runtime.n0_2).a
            // The two composer.B() calls come in reverse order to composer.f(773894976) and
            // composer.f(-492369756) above.
            composer.B()

            // padding is 8f: y1_2.h receives 8, 0.0f and 2, and y1_2.j then takes that result with
            // 8 in its second float slot.
            val fillMaxWidth = l2_2.e(modifier, 1.0f)
            val padding = 8f
            androidx.compose.material.h0_2.a(
                androidx.compose.foundation.layout.y1_2.j(
                    androidx.compose.foundation.layout.y1_2.h(fillMaxWidth, padding, 0.0f, 2),
                    0.0f, padding, 0.0f, 0.0f, 13
                ), null, 0L, null, 0.0f,
                androidx.compose.runtime.internal.b_2.b(
                    composer, -1410139430,
                    PagerTabRowContent(pagerState, coroutineScope)), composer, 1572870, 62
            )
            // HorizontalPagerPageContent is created fresh on each run with fragment and
            // navController; pagerState is the first argument.
            androidx.compose.foundation.pager.m_2.a(
                pagerState, null, null, null, 0, 0.0f, null, null, false, false, null,
                null, androidx.compose.runtime.internal.b_2.b(
                    composer, -1675456646,
                    HorizontalPagerPageContent(fragment, navController)), composer, 0, 384,
                4094
            )
            androidx.compose.material.z0_2.K(composer)
        }
        return qg.m_2.a
    }
}
