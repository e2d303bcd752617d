/*
 * Three-argument function that takes the tab positions and the composer. It combines the stored
 * pager state with those positions through mf.s_2.F and hands the result to b7_2.a.b. The third
 * argument is ignored.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.b7_2
import kotlin.jvm.internal.Lambda

class TabIndicatorLayout(
    private val pagerState: androidx.compose.foundation.pager.l0_2
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val tabPositions = o as List<Nothing>
        val composer = o1 as androidx.compose.runtime.h_2
        b7_2.a.b(mf.s_2.F(pagerState, tabPositions), 0.0f, 0L, composer, 0, 6)
        return Unit
    }
}
