/*
 * Renders the task groups screen as a callable composable body. On each non-skipped call it emits
 * one layout node filling the width, a top bar titled by NavigationComposables.tasksTitleLambda,
 * and a tab row driven by the pager. The fragment is shared by the leading and trailing top-bar
 * content, and the pager by the indicator and the tab contents. The groups state reaches only
 * GroupTabsContent, together with a scope remembered across calls.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.d7_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.p3_2
import androidx.compose.runtime.x0_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import model.Group

/**
 * Implementing (h_2, Int) -> Unit lets an instance be passed wherever a body of that shape is
 * expected; the three constructor values are its only state.
 */
class TaskGroupsContent(
    private val pager: l0_2,
    private val groupsDelegate: p3_2<UiState<List<Group>, ServiceException>>,
    private val fragment: TaskGroupsFragment
) : (h_2, Int) -> Unit {

    override operator fun invoke(
        composer: h_2,
        changed: Int
    ) {
        // It skips only when (changed and 0b1011) is 2 and composer.x() holds; any other value,
        // such as changed = 0, takes the rendering branch.
        if (((changed and  0b0_1011) != 0b0_0010) || !composer.x()) {
            // l2_2.e with 1.0f builds the modifier from which u_2.a derives the node's child
            // content below.
            val modifier = l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f)
            // Inlined layout node: measure policy, composition locals and child content
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l,
                composer
            )
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val content = androidx.compose.ui.layout.u_2.a(modifier)
            // If composer.D() is not a d_2, ie.b_2.R() is called before any node work begins.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            // When composer.n() is true, the node factory is passed to I; otherwise p() is called.
            // The same flag also forces the hash write below.
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val keyHashSetter = androidx.compose.ui.node.g_2.a_2.f
            // The key hash is written when n() is true or when composer.g() differs from the
            // current hash, so an unchanged hash is not set again.
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            android.support.v4.media.session.a_2.y(0, content, a3_2(composer), composer, 2058660585)
            // TopBarLeadingContent and TopBarTrailingContent get the same fragment, and each is
            // wrapped by b_2.b under its own fixed key.
            androidx.compose.material.x_2.d(
                NavigationComposables.tasksTitleLambda,
                null,
                androidx.compose.runtime.internal.b_2.b(composer, 1420955090, TopBarLeadingContent(fragment)),
                androidx.compose.runtime.internal.b_2.b(composer, -26209591, TopBarTrailingContent(fragment)),
                0L,
                0L,
                0,
                composer,
                1576326,
                50
            )
            // Remembered coroutine scope for the tab row
            val remembered = android.support.v4.media.session.a_2.l(composer, 773894976, -492369756)
            // A value equal to h_2.a_2.a means nothing was stored yet, so a holder is built from
            // x0_2.g(composer). Otherwise the stored holder is reused, so GroupTabsContent
            // receives the same scope on every call.
            val scopeHolder = if (remembered == h_2.a_2.a)
                android.support.v4.media.session.a_2.j(x0_2.g(composer), composer) else remembered
            composer.B()
            val scope = (scopeHolder as n0_2).a
            composer.B()
            // pager.i() is read on each call and passed first, while the pager itself also goes to
            // TabIndicatorContent and GroupTabsContent.
            d7_2.a(
                pager.i(),
                null,
                0L,
                0L,
                0.0f,
                androidx.compose.runtime.internal.b_2.b(composer, -688573256, TabIndicatorContent(pager)),
                null,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    1570498232,
                    GroupTabsContent(pager, groupsDelegate, scope)
                ),
                composer,
                12779520,
                94
            )
            z0_2.K(composer)
        } else {
            composer.e()
        }
    }
}
