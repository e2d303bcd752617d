/*
 * Indicator callback that passes the pager and tab positions to s_2.F and hands the result with
 * the composer to b7_2.a.b. It has no skip branch, so the call runs on every invocation.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.b7_2
import androidx.compose.runtime.h_2
import mf.s_2

class TabIndicatorLambda(private val pager: l0_2) : (List<Any>, h_2, Int) -> Unit {
    override fun invoke(tabPositions: List<Any>, composer: h_2, changed: Int) {
        b7_2.a.b(
            s_2.F(pager, tabPositions), 0.0f, 0L, composer, 0, 6
        )
    }
}
