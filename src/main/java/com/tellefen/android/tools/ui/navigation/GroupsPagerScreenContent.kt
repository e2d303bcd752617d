/*
 * Lays out the screen body as a column. The groups pager appears only when the groups state
 * reports success, and a loading indicator and an error view follow it. Both of those receive the
 * same groups state value. The error view gets ErrorRetryConfig so a failed load can be started
 * again. Pages are drawn through PagerPageContent, which calls back into the fragment.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.p3_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.views.ErrorViews
import com.tellefen.android.design.views.LoadingViews
import model.Group
import uistate.isSuccess

internal class GroupsPagerScreenContent(
    private val pager: l0_2, private val groupsDelegate: p3_2<UiState<List<Group>, ServiceException>>,
    private val fragment: TaskGroupsFragment
) : Function3<a2_2, h_2, Int, Unit> {
    override fun invoke(padding: a2_2, composer: h_2, changed: Int) {
        // When changed and 14 is zero, dirty gets 4 or 2 added depending on composer.E(padding).
        // For example, changed 0 yields 4 or 2, while changed 6 stays 6 because 6 and 14 is 6.
        val dirty = if (changed and 14 == 0) changed or (if (composer.E(padding)) 4 else 2) else changed
        // With dirty 18, dirty and 91 is 18, so the body is built only if composer.x() is false.
        // Dirty 20 gives 16 and always builds.
        if (dirty and 91 == 18 && composer.x()) composer.e()
        else {
            val companion = androidx.compose.ui.f_2.a_2.c
            val modifier = l2_2.d(y1_2.e(companion, padding))
            // Column layout: measure policy, layout node creation, then the column's children
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l, composer
            )
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val content = androidx.compose.ui.layout.u_2.a(modifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, content, a3_2(composer), composer, 2058660585)
            composer.f(-1651993127)
            // Only the pager depends on success. The loading and error views below are composed on
            // every pass of this branch and get the same state value.
            if (isSuccess(groupsDelegate.value))
                androidx.compose.foundation.pager.m_2.a(
                    pager, l2_2.d(companion), null,
                    null, 0, 0f, null, null, false,
                    false, null, null,
                    androidx.compose.runtime.internal.b_2.b(composer, -193048591, PagerPageContent(fragment, pager)),
                    composer, 0x0030, 0b1_1000_0000, 0x0FFC
                )
            composer.B()
            LoadingViews.LoadingIndicator(
                l2_2.d(companion), groupsDelegate.value,
                composer, 70, 0
            )
            ErrorViews.ErrorControllerCompose(
                l2_2.d(companion), groupsDelegate.value,
                ErrorRetryConfig(fragment), composer, 70, 0
            )
            z0_2.K(composer)
        }
    }
}
