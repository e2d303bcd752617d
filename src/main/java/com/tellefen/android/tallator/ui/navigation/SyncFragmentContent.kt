/*
 * Draws the sync screen from the view model's syncState, choosing among three layouts. A null or
 * loading state gives a single full-size column and nothing else. Any other state composes
 * ErrorContent with a retry option. When that state is also a success carrying data, a nested
 * column comes first: it holds a pager of bookmark-group and test tabs, followed by
 * SyncStatusContent. The fragment is the only state held here, and every child content object
 * built below receives that same fragment, so they all read one view model.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h0_2
import androidx.compose.material.l4_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2

import com.tellefen.android.design.views.ErrorContent
import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

import requeststate.isLoading
import requeststate.isSuccess

import java.util.ArrayList

class SyncFragmentContent(private val fragment: SyncFragment) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {
        // Only when the masked changed bits equal 2 and composer.x() is true does the call end
        // after composer.e(). Any other combination runs the full branch below.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            // uiState is read anew from fragment.viewModel.syncState through lb.d_2.N each time
            // this branch runs. Both the request state and the data come from it.
            val uiState = lb.d_2.N(fragment.viewModel.syncState, composer).value
            val modifier = androidx.compose.ui.f_2.a_2.c
            // A null uiState is treated like loading, so the else branch also covers the time
            // before any sync state exists.
            if (uiState != null && !isLoading(uiState.state)) {
                val requestState = uiState.state
                composer.f(-1649227268)
                val data = uiState.data
                composer.f(-1649227199)
                // Success alone is not enough. A successful state with null data skips the column
                // and goes straight to ErrorContent.
                if (isSuccess(requestState) && data != null) {
                    // The outer column, the inner column and the loading column each repeat the
                    // same steps in the same order: measure policy, then local map, then key hash,
                    // using the setters from g_2.a_2. When changing one copy, keep all three in
                    // step.
                    val columnModifier = l2_2.d(modifier)
                    composer.f(-483455358)
                    val verticalArrangement = androidx.compose.foundation.layout.e_2.c
                    val horizontalAlignment = androidx.compose.ui.a_2.a_3.l
                    val columnMeasurePolicy = r_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.f(-1323940314)
                    val compositeKeyHash = composer.y()
                    val localMap = composer.o()
                    val nodeConstructor = g_2.a_2.b_4
                    val columnContent = u_2.a(columnModifier)
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(nodeConstructor)
                    } else {
                        composer.p()
                    }
                    val setMeasurePolicy = g_2.a_2.e
                    m0_2.A(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = g_2.a_2.d_4
                    m0_2.A(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = g_2.a_2.f
                    if (composer.n() || composer.g() != compositeKeyHash) {
                        android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    android.support.v4.media.session.a_2.y(0, columnContent, androidx.compose.runtime.a3_2(composer), composer,
                        2058660585)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
                    }
                    // The inner column's modifier is built on a LayoutWeightElement with weight 1
                    // and fill set to true.
                    val layoutWeightElement = LayoutWeightElement(1.0f, true)
                    modifier.g(layoutWeightElement)
                    val innerModifier = y1_2.f(l2_2.e(layoutWeightElement, 1.0f), 8)
                    composer.f(-483455358)
                    val innerMeasurePolicy = r_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.f(-1323940314)
                    val innerKeyHash = composer.y()
                    val innerLocalMap = composer.o()
                    val innerContent = u_2.a(innerModifier)
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(nodeConstructor)
                    } else {
                        composer.p()
                    }
                    m0_2.A(composer, innerMeasurePolicy, setMeasurePolicy)
                    m0_2.A(composer, innerLocalMap, setLocalMap)
                    if (composer.n() || composer.g() != innerKeyHash) {
                        android.support.v4.media.session.a_2.w(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
                    }
                    android.support.v4.media.session.a_2.y(0, innerContent, androidx.compose.runtime.a3_2(composer), composer,
                        2058660585)
                    composer.f(-1235880569)
                    // The tabs and the pager exist only when at least one of the two counts is
                    // positive. Otherwise the inner column has no content.
                    if (fragment.viewModel.testCount.c() > 0 || fragment.viewModel.bookmarkGroupCount.c() > 0) {
                        // Tab order is fixed, with Bookmark Groups before Tests. For example, 2
                        // bookmark groups and 0 tests give tabs of just [Bookmark Groups], so the
                        // pager is still composed but the tab row below is left out.
                        val tabs = ArrayList<String>()
                        if (fragment.viewModel.bookmarkGroupCount.c() > 0) {
                            tabs.add("Bookmark Groups")
                        }
                        if (fragment.viewModel.testCount.c() > 0) {
                            tabs.add("Tests")
                        }
                        // PageCountProvider, PagerContent and SyncPagerPage all receive this same
                        // tabs list, so any change to the list reaches all three.
                        val pagerState = androidx.compose.foundation.pager.p0_2.a(PageCountProvider(tabs), composer, 3)
                        composer.f(773894976)
                        composer.f(-492369756)
                        // The value from composer.g() is reused unless it equals h_2.a_2.a; only
                        // then is a new one made through a_2.j. Its field a becomes the coroutine
                        // scope handed to PagerContent along with pagerState and tabs.
                        val cached = composer.g()
                        val remembered = if (cached == h_2.a_2.a)
                            android.support.v4.media.session.a_2.j(androidx.compose.runtime.x0_2.g(composer), composer)
                        else cached
                        composer.B()
                        val coroutineScope = (remembered as androidx.compose.runtime.n0_2).a
                        composer.B()
                        composer.f(-286607316)
                        // The tab row is only shown when there is more than one page
                        if (tabs.size > 1) {
                            h0_2.a(
                                l2_2.e(modifier, 1.0f),
                                null,
                                0L,
                                null,
                                0.0f,
                                b_2.b(composer, -1551461625, PagerContent(pagerState, tabs, coroutineScope)),
                                composer,
                                1572870,
                                62
                            )
                        }
                        composer.B()
                        // The pager is composed for a single tab as well as for two, with
                        // SyncPagerPage given the fragment and the tabs list.
                        androidx.compose.foundation.pager.m_2.a(
                            pagerState,
                            null,
                            null,
                            null,
                            0,
                            0.0f,
                            null,
                            null,
                            false,
                            false,
                            null,
                            null,
                            b_2.b(composer, -214228894, SyncPagerPage(fragment, tabs)),
                            composer,
                            0,
                            384,
                            4094
                        )
                    }
                    composer.B()
                    composer.B()
                    composer.C()
                    composer.B()
                    composer.B()
                    // SyncStatusContent is composed after the inner column for every success that
                    // has data, whatever the counts are.
                    h0_2.a(
                        l2_2.e(modifier, 1.0f),
                        null,
                        0L,
                        null,
                        0.0f,
                        b_2.b(composer, -2065738253, SyncStatusContent(fragment)),
                        composer,
                        1572870,
                        62
                    )
                    z0_2.K(composer)
                }
                composer.B()
                // ErrorContent runs for every non-null, non-loading state, success included, right
                // after any success layout. It receives the whole uiState plus Options carrying
                // R.string.action_retry and a RetrySyncAction bound to this fragment.
                ErrorContent(
                    l2_2.d(modifier),
                    uiState,
                    ErrorController.Options(null, null, R.string.action_retry, null, RetrySyncAction(fragment), 479),
                    composer,
                    582,
                    0
                )
                composer.B()
            } else {
                // In the loading or null branch, only a full-size column around the l4_2.b call is
                // built, with no retry or status content.
                composer.f(-1649227575)
                val columnModifier = l2_2.d(modifier)
                val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
                val verticalArrangement = androidx.compose.foundation.layout.e_2.e
                composer.f(-483455358)
                val columnMeasurePolicy = r_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.f(-1323940314)
                val compositeKeyHash = composer.y()
                val localMap = composer.o()
                val nodeConstructor = g_2.a_2.b_4
                val columnContent = u_2.a(columnModifier)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(nodeConstructor)
                } else {
                    composer.p()
                }
                m0_2.A(composer, columnMeasurePolicy, g_2.a_2.e)
                m0_2.A(composer, localMap, g_2.a_2.d_4)
                val setCompositeKeyHash = g_2.a_2.f
                if (composer.n() || composer.g() != compositeKeyHash) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, columnContent, androidx.compose.runtime.a3_2(composer), composer,
                    2058660585)
                l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                z0_2.N(composer)
            }
        }
    }
}
