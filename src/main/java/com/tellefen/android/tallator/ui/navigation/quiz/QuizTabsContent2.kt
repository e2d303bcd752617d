/*
 * A callable of type (h_2, Int) -> Unit whose invoke makes two calls in order. The first is x_2.d
 * with QuizHomeComposables.titleContent and a BackButtonComposable for the fragment. The second is
 * d7_2.b with pagerState.i() and a QuizTabsContent built from tabs, pagerState and scope. The four
 * constructor values are only passed on and never changed.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.d7_2
import androidx.compose.material.x_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import kotlinx.coroutines.CoroutineScope

internal class QuizTabsContent2(
    private val pagerState: l0_2,
    private val fragment: QuizHomeFragment,
    private val tabs: Array<String>,
    private val scope: CoroutineScope
) : (h_2, Int) -> Unit {

    override fun invoke(
        block: h_2,
        changed: Int
    ) {
        // The mask keeps bits 0, 1 and 3. For example, changed = 2 or 6 gives 2 and may skip,
        // while changed = 3 gives 3 and never skips. Skipping also needs block.x() to be true.
        if ((changed and 0xb) == 2 && block.x()) {
            block.e()
            return
        }
        // Column holding the top bar and the tab row
        block.f(-483455358)
        val modifier = androidx.compose.ui.f_2.a_2.c
        val columnMeasurePolicy =
            androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l,
                block
            )
        block.f(-1323940314)
        val density = block.y()
        val layoutDirection = block.o()
        val factory = g_2.a_2.b_4
        val materializedModifier = u_2.a(modifier)
        // If block.D() is not a d_2, ie.b_2.R() is called and execution continues.
        if (block.D() !is d_2) {
            ie.b_2.R()
        }
        block.w()
        // block.n() chooses between block.I(factory) and block.p().
        if (block.n()) {
            block.I(factory)
        } else {
            block.p()
        }
        // The measure policy is passed first, then the layout direction, each with its own g_2.a_2
        // member.
        m0_2.A(
            block,
            columnMeasurePolicy,
            g_2.a_2.e
        )
        m0_2.A(
            block,
            layoutDirection,
            g_2.a_2.d_4
        )
        val setCompositeKeyHash = g_2.a_2.f
        // Density is passed on only when block.n() is true or block.g() differs, so an unchanged
        // density is not applied again.
        if (block.n() || block.g() != density) {
            android.support.v4.media.session.a_2.w(density, block, density, setCompositeKeyHash)
        }
        android.support.v4.media.session.a_2.y(0, materializedModifier, a3_2(block), block, 2058660585)
        // The back button is wrapped by b_2.b with the fragment. The trailing numbers are passed
        // through unchanged.
        x_2.d(
            QuizHomeComposables.titleContent,
            null,
            b_2.b(block, -1104724041, BackButtonComposable(fragment)),
            null,
            0L,
            0L,
            0,
            block,
            1573254,
            58
        )

        // The tab content is built anew on every invoke from the same tabs, pagerState and scope.
        d7_2.b(
            pagerState.i(),
            null,
            0L,
            0L,
            null,
            null,
            b_2.b(
                block,
                160797401,
                QuizTabsContent(tabs, pagerState, scope)
            ),
            block,
            1572864,
            62
        )

        // Called last, after both child calls.
        z0_2.K(block)
    }
}
