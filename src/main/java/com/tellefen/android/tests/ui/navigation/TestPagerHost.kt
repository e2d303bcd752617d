/*
 * Draws a tab strip through d7_2.a that is tied to the pager, with one tab for each TestSection in
 * data. The tab whose index equals pager.i() is marked selected. Tapping a tab runs
 * PagerScrollToPageAction with that index, the pager and scope. Tab labels come from
 * TestSeriesSectionContent, and the strip content comes from TestPagerHostLabel.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.pager.l0_2
import androidx.compose.foundation.pager.n0_2
import androidx.compose.material.d7_2
import androidx.compose.material.x6_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.f_2
import com.tellefen.android.tests.models.TestSection
import kotlinx.coroutines.f0_2

class TestPagerHost(
    pager: n0_2,
    private val data: List<TestSection>,
    private val scope: f0_2,
) : Function2<h_2, Int, Unit> {
    /**
     * Declared as l0_2 but set from the n0_2 constructor argument, so n0_2 must be a subtype of
     * l0_2.
     */
    private val pager: l0_2 = pager
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0x0000000B != 0x00000002 || !composer.x()) {
            d7_2.a(
                selected = pager.i(),
                modifier = l2_2.e(
                    modifier = f_2.a_2.c,
                    fraction = 1.0f,
                ),
                edgePadding = 0f,
                content = b_2.b(composer, -120382160, TestPagerHostLabel(pager)),
                tabs = b_2.b(composer, -510406864) { tabComposer: h_2, changed: Int ->
                    if (changed and 0x0000000B != 0x00000002 || !tabComposer.x()) {
                        // With three sections and pager.i() returning 1, only the second tab is
                        // selected; empty data gives no tabs at all.
                        data.forEachIndexed { i: Int, section ->
                            x6_2.a(
                                selected = pager.i() == i,
                                onClick = PagerScrollToPageAction(i, pager, scope),
                                text = b_2.b(tabComposer, 1637741461, TestSeriesSectionContent(section)),
                                composer = tabComposer,
                            )
                        }
                    } else {
                        tabComposer.e()
                    }
                },
                composer = composer,
            )
        } else {
            composer.e()
        }
    }
}
