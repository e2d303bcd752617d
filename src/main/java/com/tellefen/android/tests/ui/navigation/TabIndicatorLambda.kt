/*
 * Draws the pager's tab indicator. From the tab-position list and the composer, it computes an
 * offset via LifecycleScopes.pagerTabIndicatorOffset and passes it to b7_2.a.b with 0f and 0.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.b7_2
import androidx.compose.runtime.h_2
import tabs.LifecycleScopes

class TabIndicatorLambda(
    private val pager: l0_2,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val tabPositions = p1 as List<*>
        val composer = p2 as h_2
        b7_2.a.b(LifecycleScopes.pagerTabIndicatorOffset(pager, tabPositions), 0f, 0, composer, 0, 6)
    }
}
