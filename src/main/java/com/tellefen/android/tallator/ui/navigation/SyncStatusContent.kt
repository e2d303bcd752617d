/*
 * Status column for the sync screen: a success line, a button leading to SyncCompleteNavigation,
 * and a note from ButtonComposables. Readiness is computed once per call from the view model's two
 * progress counters and their lists. That one flag decides whether the success line appears and is
 * also passed to the button call, so the two always agree.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2

internal class SyncStatusContent(
    private val fragment: SyncFragment
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifierCompanion = androidx.compose.ui.f_2.a_2.c
            val columnModifier = androidx.compose.foundation.layout.y1_2.f(modifierCompanion, 16f)
            // Unlike SyncItemRow, this column uses an 8f arrangement instead of top.
            val arrangement = androidx.compose.foundation.layout.e_2.g(8f)
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                arrangement,
                androidx.compose.ui.a_2.a_3.l, composer
            )
            composer.f(-1323940314)
            val compoundKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val columnContent = androidx.compose.ui.layout.u_2.a(columnModifier)
            // Same fixed node setup sequence as the layouts in SyncItemRow; the single B, C, B, B
            // run at the end closes it.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != compoundKeyHash) {
                android.support.v4.media.session.a_2.w(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(
                0, columnContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585
            )

            // Items of size 5 with progress 5, but selected items of size 2 with progress 1, give
            // false. Empty lists with both counters at 0 give true, so an empty selection counts
            // as ready.
            val syncSpecCheck =
                fragment.viewModel.itemsProgress.c() >= fragment.viewModel.items().size &&
                    fragment.viewModel.selectedItemsProgress.c() >= fragment.viewModel.selectedItems().size

            // The f key and the B below wrap the success line, so the pair runs even when the flag
            // is false.
            composer.f(-314353880)
            if (syncSpecCheck) {
                val txt = (composer.J(j8_2.b) as i8_2).j
                // The style takes the md_green_500 resource color resolved through q0.b_2.a, and
                // field j of the theme value as its base.
                val successStyle = androidx.compose.ui.text.a0_2.a(
                    16777214,
                    q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_green_500, composer), 0L, 0L, 0L, null, txt,
                    null, null, null
                )
                h8_2.b(
                    "You can sync successfully now", androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, successStyle, composer, 54, 0,
                    65532
                )
            }
            composer.B()

            // Shape from u.i_2.a(20), with a modifier built from l2_2.e with 1.0f.
            val shape = u.i_2.a(20)
            val buttonModifier = androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f)
            // The readiness flag is the third argument here, so the navigation follows the same
            // condition as the success line.
            androidx.compose.material.e0_2.b(
                SyncCompleteNavigation(fragment), buttonModifier, syncSpecCheck, shape, null,
                ButtonComposables.startButtonContent, composer, 805306416, 472
            )
            // One value from a_2.k over x0_2.a_5 is passed with the note content to z0_2.L.
            val providedValues = arrayOf<androidx.compose.runtime.j2_2>(
                android.support.v4.media.session.a_2.k(composer, 0, androidx.compose.material.x0_2.a_5)
            )
            androidx.compose.material.z0_2.L(providedValues, ButtonComposables.noteContent, composer, 56)
            // One B, C, B, B run closes the single column opened above.
            composer.B()
            composer.C()
            composer.B()
            composer.B()
        }
    }
}
