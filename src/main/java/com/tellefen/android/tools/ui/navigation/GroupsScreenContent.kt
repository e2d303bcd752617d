/*
 * Builds the groups screen from the view model's observed groups state. It derives the page count
 * from that state and creates one pager. The same pager and state go to both GroupsScaffoldContent
 * and GroupsPagerScreenContent, alongside TaskGroupsComposables.bottomBar and
 * floatingActionButton.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.pager.p0_2
import androidx.compose.material.s4_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2

internal class GroupsScreenContent(
    private val fragment: TaskGroupsFragment
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0b0000_1011 == 0b0000_0010 && composer.x()) composer.e()
        else {
            val value = m0_2.p(fragment.viewModel.groups.state, composer)
            composer.f(721611065)
            val valueChanged = composer.E(value)
            var pageCount = composer.g()
            // A new NextGroupIndexProvider is made only when composer.E(value) reports a change or
            // nothing has been stored yet. Otherwise the one returned by composer.g() is reused.
            if (valueChanged || pageCount == h_2.a_2.a) {
                pageCount = NextGroupIndexProvider(value)
                composer.v(pageCount)
            }
            val pageCountProvider = pageCount as Function0<Int>
            composer.B()
            val pager = p0_2.a(pageCountProvider, composer, 0b0000_0011)
            s4_2.a(
                l2_2.d(androidx.compose.ui.f_2.a_2.c), null,
                androidx.compose.runtime.internal.b_2.b(composer, 427618846, GroupsScaffoldContent(pager, value, fragment)),
                TaskGroupsComposables.bottomBar, null, TaskGroupsComposables.floatingActionButton, 0,
                true, null, false, null, 0f,
                0L, 0L, 0L, 0L, 0L, androidx.compose.runtime.internal.b_2.b(
                    composer, 2115766213,
                    GroupsPagerScreenContent(pager, value, fragment)
                ), composer, 0x00C3_0D86, 0b1100_0000_0000_0000_0000_0000, 0x0001_FF12
            )
        }
    }
}
