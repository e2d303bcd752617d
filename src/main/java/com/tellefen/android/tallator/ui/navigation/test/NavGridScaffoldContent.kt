/*
 * Emits a grid-or-list choice for the tests screen from a nullable navGrid flag captured when the
 * object is built. The outer call gets index 0 when the flag is true and 1 otherwise. Its content
 * lambda emits two children, one with NavGridIcon and one with NavListIcon, and each is marked by
 * whether the flag matches it. Their click lambdas call i with true or false on the fragment's
 * testViewModel.navGrid, so a new choice is recorded only through that view model and never in
 * this object's own field.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.material.d7_2
import androidx.compose.material.x6_2
import androidx.compose.runtime.Composer

class NavGridScaffoldContent(
    private val navGrid: Boolean?,
    private val fragment: TestNavigationFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer is skipping, the whole group is
        // skipped and neither child is re-emitted.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            d7_2.b(
                if (navGrid == true) 0 else 1,
                null,
                0L,
                0L,
                null,
                NavGridScaffoldText,
                androidx.compose.runtime.internal.b_2.b(composer, -714033198) { tabsComposer: Composer, tabsChanged: Int ->
                    if (tabsChanged and 11 == 2 && tabsComposer.skipping) {
                        tabsComposer.skipToGroupEnd()
                    } else {
                        // A null navGrid passes false to both children, while the outer index
                        // above still falls to 1.
                        x6_2.a(
                            navGrid == true,
                            {
                                // Reads testViewModel from the fragment at click time, not at
                                // construction.
                                fragment.testViewModel.navGrid.i(true)
                            },
                            null,
                            false,
                            null,
                            NavGridIcon,
                            null,
                            0L,
                            0L,
                            tabsComposer,
                            196608,
                            476
                        )
                        x6_2.a(
                            navGrid == false,
                            {
                                fragment.testViewModel.navGrid.i(false)
                            },
                            null,
                            false,
                            null,
                            NavListIcon,
                            null,
                            0L,
                            0L,
                            tabsComposer,
                            196608,
                            476
                        )
                    }

                },
                composer,
                1769472,
                30
            )
        }
    }
}
