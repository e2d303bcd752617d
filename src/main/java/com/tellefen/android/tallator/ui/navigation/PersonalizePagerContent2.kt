/*
 * Two-argument content function for the personalize screen. It reads the fragment view model's
 * uiState and gets or reuses a remembered holder that yields a scope, then branches on whether
 * that state is null. The null branch builds one layout block with a single l4_2.b element. The
 * Loaded branch creates one pager state, then builds an outer and an inner column block holding
 * PersonalizeTabRow and the pager, followed by an h0_2.a section with PersonalizeActions. The tab
 * items and the actions share the same scope, and the tab row, tab items and pager share the same
 * pager state.
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

class PersonalizePagerContent2(
    private val fragment: PersonalizeFragment,
    private val this_PersonalizeContent: androidx.compose.ui.platform.g1_2
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.h_2
        // Same mask test as the other content functions here: flags 2 or 6 give 2, flags 3 gives
        // 3. Only with a result of 2 and x() true is e() the sole call.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            // The cast accepts only null or a Loaded value, and any other UiState subtype throws
            // here. Null selects the first branch below.
            val value = lb.d_2.N(fragment.viewModel.uiState, composer).value as PersonalizeFragment.UiState.Loaded?
            // remembered coroutine scope of this composition
            val remembered = android.support.v4.media.session.a_2.l(composer, 773894976, -492369756)
            // The remembered object is compared by identity with the sentinel h_2.a_2.a. Only on a
            // match is a new holder made from x0_2.g(composer). Otherwise the earlier holder, and
            // so its scope, is reused.
            val scopeHolder = if (remembered === androidx.compose.runtime.h_2.a_2.a)
                android.support.v4.media.session.a_2.j(androidx.compose.runtime.x0_2.g(composer), composer) else remembered
            composer.B()
            // Field a of the n0_2 holder is the scope later handed to PersonalizeTabItems and
            // PersonalizeActions. A holder of another type makes this cast throw.
            val scope = (scopeHolder as androidx.compose.runtime.n0_2).a
            composer.B()
            val modifier = androidx.compose.ui.f_2.a_2.c
            if (value == null) {
                // centered progress indicator while the state is not loaded yet
                composer.f(-7228365)
                val fillModifier = androidx.compose.foundation.layout.l2_2.d(modifier)
                val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
                val verticalArrangement = androidx.compose.foundation.layout.e_2.e
                composer.f(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.r_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.f(-1323940314)
                val compositeKeyHash = composer.y()
                val localMap = composer.o()
                val constructor = androidx.compose.ui.node.g_2.a_2.b_4
                val skippableContent = androidx.compose.ui.layout.u_2.a(fillModifier)
                // When D() is not a d_2, ie.b_2.R() runs and a NullPointerException is thrown. The
                // code after this check therefore only runs with a d_2.
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                    throw NullPointerException()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
                androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                // a_2.w runs when n() is true, or when g() differs from the hash read by y()
                // above. When they match on a later pass, it is skipped.
                if (composer.n() || composer.g() != compositeKeyHash) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, skippableContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585)
                androidx.compose.material.l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                androidx.compose.material.z0_2.N(composer)
            } else {
                // tabs and pager above the bottom actions
                composer.f(-7228058)
                // One pager state is made here, sized by PersonalizePageCount(fragment). It is
                // passed to the tab row, to PersonalizeTabItems and to the pager, so all three use
                // the same object.
                val pagerState = androidx.compose.foundation.pager.p0_2.a(PersonalizePageCount(fragment), composer, 3)
                val columnModifier = androidx.compose.foundation.layout.l2_2.e(modifier, 1.0f)
                composer.f(-483455358)
                val topArrangement = androidx.compose.foundation.layout.e_2.c
                val startAlignment = androidx.compose.ui.a_2.a_3.l
                val measurePolicy = androidx.compose.foundation.layout.r_2.a(topArrangement, startAlignment, composer)
                composer.f(-1323940314)
                val compositeKeyHash = composer.y()
                val localMap = composer.o()
                val constructor = androidx.compose.ui.node.g_2.a_2.b_4
                val skippableContent = androidx.compose.ui.layout.u_2.a(columnModifier)
                // Same guard as in the loading branch. Each of the three blocks in this function
                // repeats the whole sequence from f(-483455358) through a_2.y, and edits should
                // keep the copies in step.
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                    throw NullPointerException()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
                androidx.compose.runtime.m0_2.A(composer, measurePolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.a_2.d_4
                androidx.compose.runtime.m0_2.A(composer, localMap, setLocalMap)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                if (composer.n() || composer.g() != compositeKeyHash) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, skippableContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585)
                // columnScope.a(modifier, true) builds both the inner column's modifier and the
                // pager's modifier.
                val columnScope = androidx.compose.foundation.layout.u_2.a
                val innerModifier = androidx.compose.foundation.layout.l2_2.e(columnScope.a(modifier, true), 1.0f)
                composer.f(-483455358)
                val innerMeasurePolicy = androidx.compose.foundation.layout.r_2.a(topArrangement, startAlignment, composer)
                composer.f(-1323940314)
                val innerKeyHash = composer.y()
                val innerLocalMap = composer.o()
                val innerContent = androidx.compose.ui.layout.u_2.a(innerModifier)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                    throw NullPointerException()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                androidx.compose.runtime.m0_2.A(composer, innerMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.m0_2.A(composer, innerLocalMap, setLocalMap)
                if (composer.n() || composer.g() != innerKeyHash) {
                    android.support.v4.media.session.a_2.w(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, innerContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585)
                // The tab row gets the shared pager state, the view model's tabs, the loaded state
                // and a wrapped PersonalizeTabItems. That wrapper also holds the pager state and
                // the scope.
                PersonalizeTabRow(
                    pagerState, fragment.viewModel.tabs, value,
                    androidx.compose.runtime.internal.b_2.b(composer, 1847011821, PersonalizeTabItems(fragment, pagerState, scope)),
                    composer, 3136, 0
                )
                // Page content comes from PersonalizePage(fragment). Each page is built from the
                // fragment, not from the loaded value passed to the tab row.
                androidx.compose.foundation.pager.m_2.a(
                    pagerState, columnScope.a(modifier, true), null, null, 0, 0.0f,
                    androidx.compose.ui.a_2.a_3.i, null, false, false, null, null,
                    androidx.compose.runtime.internal.b_2.b(composer, -2016563016, PersonalizePage(fragment)),
                    composer, 1572864, 384, 4028
                )
                // This B, C, B, B sequence comes after the pager and before h0_2.a. Moving the
                // actions call above it would place the actions at a different point in the
                // sequence.
                composer.B()
                composer.C()
                composer.B()
                composer.B()
                // PersonalizeActions receives this_PersonalizeContent, the loaded state, the
                // fragment and the same scope that the tab items use.
                androidx.compose.material.h0_2.a(
                    androidx.compose.foundation.layout.l2_2.e(modifier, 1.0f), null, 0L, null, 0.0f,
                    androidx.compose.runtime.internal.b_2.b(
                        composer, 1682801870,
                        PersonalizeActions(this_PersonalizeContent, value, fragment, scope)
                    ),
                    composer, 1572870, 62
                )
                // Both branches end with z0_2.N(composer), each after its own opening f constant:
                // -7228365 for the loading branch and -7228058 for the loaded branch.
                androidx.compose.material.z0_2.N(composer)
            }
        }
        return Unit
    }
}
