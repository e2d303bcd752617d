/*
 * No-argument action holding a page index, a pager state and a scope. Each call passes a new
 * ScrollPagerCoroutine for that state and index to i0_2.t along with the scope. It returns Unit
 * without using that call's result.
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

class ScrollToPageAction2(
    private val index: Int,
    private val pagerState: androidx.compose.foundation.pager.l0_2,
    private val scope: kotlinx.coroutines.f0_2
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        kotlinx.coroutines.i0_2.t(scope, null, null, ScrollPagerCoroutine(pagerState, index, null), 3)
        return Unit
    }
}
