/*
 * Wraps GroupsScreenContent for the fragment under key 156302787 and passes it to a_2.a from
 * accompanist's material theme adapter package. The content is built unless changed and 11 equals
 * 2 while composer.x() is true.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.h_2

internal class ThemeWrappedContent(
    private val fragment: TaskGroupsFragment
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0x0000_000B == 0x0000_0002 && composer.x()) composer.e()
        else com.google.accompanist.themeadapter.material.a_2.a(
            null, false, false, false, false, false,
            androidx.compose.runtime.internal.b_2.b(composer, 156302787, GroupsScreenContent(fragment)),
            composer, 0x0018_0000, 63
        )
    }
}
