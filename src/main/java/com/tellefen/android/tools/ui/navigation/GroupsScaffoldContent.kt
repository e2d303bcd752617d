/*
 * Hands the shared pager, groups state and fragment to GroupsTopBarContent, wrapped under key
 * -413028766 and passed to u6_2.a. The content is built unless changed and 11 equals 2 while
 * composer.x() is true.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.u6_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.p3_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import model.Group

internal class GroupsScaffoldContent(
    private val pager: l0_2, private val groupsDelegate: p3_2<UiState<List<Group>, ServiceException>>,
    private val fragment: TaskGroupsFragment
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0x0000_000B == 0x0000_0002 && composer.x()) composer.e()
        else u6_2.a(
            l2_2.e(androidx.compose.ui.f_2.a_2.c, 1f), null, 0L,
            0L,
            null,
            4, androidx.compose.runtime.internal.b_2.b(composer, -413028766, GroupsTopBarContent(pager, groupsDelegate, fragment)),
            composer, 0x001B_0006, 0b1_1110
        )
    }
}
