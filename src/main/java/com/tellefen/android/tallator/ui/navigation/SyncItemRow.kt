/*
 * Builds one row of the sync list for a single BookmarkGroup. An outer column holds a row, and the
 * row holds a selection control followed by a weighted inner column. The inner column shows the
 * group's title and then a subtitle from SyncItemSubtitle. The selection control reads whether the
 * view model's selected items contain item.id, and it gets a SelectedItemToggle for the same
 * fragment and item. Each of the three layouts is opened by the same fixed call sequence, and the
 * closing calls at the end must stay in step with those openings.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tallator.database.entity.BookmarkGroup

internal class SyncItemRow(
    private val fragment: SyncFragment,
    private val item: BookmarkGroup
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            // Every modifier below starts from modifierCompanion rather than from one another. So
            // the row does not carry the outer column's 16f argument, and the inner column carries
            // only the weight.
            val modifierCompanion: androidx.compose.ui.f_2 = androidx.compose.ui.f_2.a_2.c
            val columnModifier = androidx.compose.foundation.layout.y1_2.f(
                androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f), 16f
            )
            composer.f(-483455358)
            // The inner column reuses top and start, so both columns are built from the same
            // arrangement and alignment values.
            val top = androidx.compose.foundation.layout.e_2.c
            val start = androidx.compose.ui.a_2.a_3.l
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(top, start, composer)
            composer.f(-1323940314)
            // This key hash is compared with composer.g() below, and a_2.w runs only when n() is
            // true or the two values differ.
            val columnKeyHash = composer.y()
            val columnLocals = composer.o()
            // nodeFactory, setMeasurePolicy, setLocals and setKeyHash are read once here and
            // reused by the row and the inner column.
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val columnContent = androidx.compose.ui.layout.u_2.a(columnModifier)
            // All three layouts follow this order: the D() type check, w(), then I(nodeFactory) or
            // p() depending on n(), then the policy and locals through m0_2.A, then the hash
            // check, then a_2.y with the content.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
            androidx.compose.runtime.m0_2.A(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.a_2.d_4
            androidx.compose.runtime.m0_2.A(composer, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != columnKeyHash) {
                android.support.v4.media.session.a_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(
                0, columnContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585
            )
            val rowModifier = androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f)
            val rowArrangement = androidx.compose.foundation.layout.e_2.g(8f)
            val centerVertically = androidx.compose.ui.a_2.a_3.j
            composer.f(693286680)
            // The row policy is built from the 8f arrangement and centerVertically, unlike the
            // columns, which use top and start.
            val rowPolicy = androidx.compose.foundation.layout.h2_2.a(rowArrangement, centerVertically, composer)
            composer.f(-1323940314)
            val rowKeyHash = composer.y()
            val rowLocals = composer.o()
            val rowContent = androidx.compose.ui.layout.u_2.a(rowModifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, rowLocals, setLocals)
            if (composer.n() || composer.g() != rowKeyHash) {
                android.support.v4.media.session.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(
                0, rowContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585
            )
            // The checked value comes from selectedItems().contains(item.id) on every invocation,
            // so it follows the view model's selection.
            androidx.compose.material.l0_2.a(
                fragment.viewModel.selectedItems().contains(item.id), SelectedItemToggle(fragment, item), null, false,
                null, null, composer, 0, 60
            )
            // Argument check of the weight modifier; a weight of 1 always passes.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight " + 1.0f + "; must be greater than zero")
            }
            // Weight 1 with fill true; this element alone is the inner column's modifier.
            val weightElement = LayoutWeightElement(1.0f, true)
            modifierCompanion.g(weightElement)
            composer.f(-483455358)
            val innerPolicy = androidx.compose.foundation.layout.r_2.a(top, start, composer)
            composer.f(-1323940314)
            val innerKeyHash = composer.y()
            val innerLocals = composer.o()
            val innerContent = androidx.compose.ui.layout.u_2.a(weightElement)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, innerPolicy, setMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, innerLocals, setLocals)
            if (composer.n() || composer.g() != innerKeyHash) {
                android.support.v4.media.session.a_2.w(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(
                0, innerContent, androidx.compose.runtime.a3_2(composer), composer, 2058660585
            )
            // The title takes its style from field i of the i8_2 value read through J(j8_2.b); the
            // other slots are passed as null, zero or false.
            h8_2.b(
                item.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.J(j8_2.b) as i8_2).i, composer, 0, 0, 65534
            )
            // A single value from a_2.k over x0_2.a_5 is passed to k0_2.a together with
            // SyncItemSubtitle(item), which is keyed 1178608464.
            val providedValues = arrayOf<androidx.compose.runtime.j2_2>(
                android.support.v4.media.session.a_2.k(composer, 0, androidx.compose.material.x0_2.a_5)
            )
            androidx.compose.runtime.k0_2.a(
                providedValues,
                androidx.compose.runtime.internal.b_2.b(composer, 1178608464, SyncItemSubtitle(item)),
                composer, 56
            )
            // The twelve closing calls form three identical B, C, B, B runs, one for each layout
            // opened above. Removing or reordering any of them would break their pairing with the
            // openings.
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
        }
    }
}
