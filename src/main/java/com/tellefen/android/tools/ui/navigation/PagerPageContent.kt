/*
 * Draws each pager page by calling the fragment's GroupsContent with pager.i() and the page index.
 * It masks changed with 112 and adds 512; for example, changed 0x1F0 passes 0x270.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.pager.g0_2
import androidx.compose.foundation.pager.l0_2
import androidx.compose.runtime.h_2

internal class PagerPageContent(
    private val fragment: TaskGroupsFragment,
    private val pager: l0_2
) : Function4<g0_2, Int, h_2, Int, Unit> {
    override fun invoke(scope: g0_2, page: Int, composer: h_2, changed: Int) {
        fragment.GroupsContent(
            pager.i(), page,
            changed and 0b0111_0000 or 0b0010_0000_0000, composer
        )
    }
}
