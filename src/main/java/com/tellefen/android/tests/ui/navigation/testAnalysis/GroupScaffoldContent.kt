/*
 * Builds the tabbed header of the test analysis group screen with Jetpack Compose, as three nested
 * content lambdas. GroupScaffoldContent hands GroupColumnContent to h0_2.a with an elevation of
 * 2.5f. GroupColumnContent lays out a full-width column with a top bar made from TitleLambda and
 * TopBarLambda, then adds tab content only when the groups state holds data. GroupTabsContent
 * emits one x6_2.a entry per group. The pager and coroutine scope pass unchanged down all three
 * levels, so the selected entry and the click handlers work on the same pager.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.pager.l0_2
import androidx.compose.foundation.pager.n0_2
import androidx.compose.material.d7_2
import androidx.compose.material.x6_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.p3_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.graphics.t0_2
import com.tellefen.android.core.ui.DataState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the groups list and reads the pager on every invoke, so the marked entry follows pager.i()
 * rather than any index stored here.
 */
class GroupTabsContent(
    private val pager: l0_2,
    private val data: List<TestAnalysisGroupFragment.Groups.AnalysisGroupEntry>,
    private val scope: CoroutineScope
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, it: Int) {
        if ((it and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // Each group yields one entry whose first argument is pager.i() == index, so at most
            // one entry gets true. With three groups and pager.i() returning 1, only the second
            // does, and an index outside 0..2 marks none. Each entry gets its own TabClickLambda
            // carrying its index.
            data.forEachIndexed { index, group ->
                x6_2.a(
                    pager.i() == index, TabClickLambda(index, pager, scope), null, false,
                    androidx.compose.runtime.internal.b_2.b(composer, 431260566, TabTextLambda(group)),
                    null, null, 0L, 0L, composer, 24576, 492
                )
            }
        }
    }
}

class GroupColumnContent(
    private val pager: l0_2,
    private val fragment: TestAnalysisGroupFragment,
    private val groupsDelegate: p3_2<DataState<List<TestAnalysisGroupFragment.Groups.AnalysisGroupEntry>, Exception>>,
    private val scope: CoroutineScope
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, it: Int) {
        if ((it and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifier = androidx.compose.ui.f_2.a_2.c
            val columnModifier = l2_2.e(modifier, 1.0f)
            composer.f(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l,
                composer
            )
            composer.f(-1323940314)
            val columnHash = composer.y()
            val columnLocals = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val columnContent = androidx.compose.ui.layout.u_2.a(columnModifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, columnPolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, columnLocals, androidx.compose.ui.node.g_2.a_2.d_4)
            val setHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != columnHash) {
                android.support.v4.media.session.a_2.w(columnHash, composer, columnHash, setHash)
            }
            android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)
            val zero = 0f
            androidx.compose.material.x_2.d(
                androidx.compose.runtime.internal.b_2.b(composer, -487335177, TitleLambda(fragment)),
                l2_2.e(modifier, 1.0f),
                androidx.compose.runtime.internal.b_2.b(composer, -1956167815, TopBarLambda(fragment)),
                null, 0L, 0L, zero, composer, 1573302, 56
            )
            // groupsDelegate.value may be null and its data may be null. In either case no tab
            // content is emitted, while the top bar above still is.
            val groups = groupsDelegate.value?.data
            composer.f(1806925443)
            if (groups != null) {
                d7_2.a(
                    pager.i(), l2_2.e(modifier, 1.0f), 0L, 0L, zero,
                    androidx.compose.runtime.internal.b_2.b(composer, 1684334424, TabIndicatorLambda(pager)),
                    TestAnalysisGroupComposables.TabDivider,
                    androidx.compose.runtime.internal.b_2.b(composer, 1025439064, GroupTabsContent(pager, groups, scope)),
                    composer, 14377008, 12
                )
            }
            // z0_2.M runs whether or not the tab content was emitted, after the
            // composer.f(1806925443) call that also runs in both cases.
            z0_2.M(composer)
        }
    }
}

class GroupScaffoldContent(
    pager: n0_2,
    private val fragment: TestAnalysisGroupFragment,
    groupsDelegate: u1_2<DataState<List<TestAnalysisGroupFragment.Groups.AnalysisGroupEntry>, Exception>>,
    private val scope: CoroutineScope
) : (Composer, Int) -> Unit {
    /**
     * The constructor takes n0_2 and u1_2 but stores them as l0_2 and p3_2. These assignments
     * compile only because each argument type is a subtype of its stored type, and the stored
     * types are what GroupColumnContent takes.
     */
    private val pager: l0_2 = pager
    private val groupsDelegate: p3_2<DataState<List<TestAnalysisGroupFragment.Groups.AnalysisGroupEntry>, Exception>> = groupsDelegate

    override fun invoke(composer: Composer, it: Int) {
        if ((it and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val elevation = 2.5f
            androidx.compose.material.h0_2.a(
                null, t0_2.a, 0L, null, elevation,
                androidx.compose.runtime.internal.b_2.b(
                    composer, -1946496791,
                    GroupColumnContent(pager, fragment, groupsDelegate, scope)
                ),
                composer, 1769520, 29
            )
        }
    }
}
