/*
 * Emits a Compose layout tree by hand, one node at a time. An outer column holds a row, and the
 * row holds the l0_2.a control and a weighted inner column with the title text and
 * SubtitleContent. Every node goes through the same sequence: start groups, check the applier,
 * create or reuse the node, then set its measure policy, composition locals, key hash and
 * modifier. The end calls at the bottom close these groups and nodes in exact reverse order, and
 * the composer's group stack relies on that pairing.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.j8_2
import androidx.compose.material.l0_2
import androidx.compose.material.x0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import com.tellefen.android.tallator.database.entity.TallaTorTest
import common.StringResources
import kotlin.jvm.internal.Lambda

// Row for one test: selection checkbox next to a column with title and subtitle.
class SyncItemContent(
    private val fragment: SyncFragment,
    private val item: TallaTorTest
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The row is emitted when the 0xb bits of changed are anything but 2, meaning something
        // may have changed, or when the composer is not skipping.
        if (changed and 0xb != 2 || !composer.skipping) {
            val fillMaxWidth = l2_2.e(Modifier, 1f)
            val modifier = y1_2.f(fillMaxWidth, 16f)
            val biasAlignmentAbsolute = e_2.c
            // Opens the outer column's group; its numeric key must stay paired with one of the
            // endReplaceableGroup calls at the bottom.
            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy = r_2.a(biasAlignmentAbsolute, androidx.compose.ui.a_2.a_3.l, composer)
            composer.startReplaceableGroup(-1323940314)
            // The compound key hash and current composition locals are captured before the node
            // exists so they can be written into it after creation.
            val currentCompositeKeyHash: Int = composer.compoundKeyHash
            val currentCompositeLocalMap = composer.currentCompositionLocalMap
            val factory = g_2.a_2.b_4
            val materializedModifier = u_2.a(modifier)
            // Nodes may only be emitted under an applier of type d_2; any other applier goes to
            // StringResources.invalidApplier.
            if (composer.applier !is d_2<*>) {
                StringResources.invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, the composer builds a fresh node from factory; on recomposition it
            // reuses the node already in the slot table.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy and locals are passed to m0_2.A along with the g_2.a_2 entries e
            // and d_4.
            m0_2.A(composer, columnMeasurePolicy, g_2.a_2.e)
            m0_2.A(composer, currentCompositeLocalMap, g_2.a_2.d_4)
            // The key hash is written only when inserting or when the remembered value differs
            // from it, so an unchanged hash is not rewritten on every recomposition.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                android.support.v4.media.session.a_2.w(currentCompositeKeyHash, composer, currentCompositeKeyHash, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, materializedModifier, a3_2(composer), composer, 2058660585)
            val fillMaxWidth2 = l2_2.e(Modifier, 1f)
            val alignmentVertical = androidx.compose.ui.a_2.a_3.j
            // The row's measure policy comes from z0_2.y, given 8, the key 693286680 and the
            // vertical alignment.
            val rowMeasurePolicy = z0_2.y(8, composer, 693286680, alignmentVertical, composer)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash2: Int = composer.compoundKeyHash
            val currentCompositeLocalMap2 = composer.currentCompositionLocalMap
            // Second node, the row: it repeats the outer column's emit sequence with its own key
            // hash, locals and full-width modifier.
            val materializedModifier2 = u_2.a(fillMaxWidth2)
            if (composer.applier !is d_2<*>) {
                StringResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            m0_2.A(composer, rowMeasurePolicy, g_2.a_2.e)
            m0_2.A(composer, currentCompositeLocalMap2, g_2.a_2.d_4)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                android.support.v4.media.session.a_2.w(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, materializedModifier2, a3_2(composer), composer, 2058660585)
            // The checked state is read at composition: true when the view model's selectedTestIds
            // contains this test's id. ToggleSyncItemSelection receives the fragment and item to
            // handle changes.
            l0_2.a(
                fragment.viewModel.selectedTestIds.contains(item.testId),
                ToggleSyncItemSelection(fragment, item),
                null,
                false,
                null,
                null,
                composer,
                0,
                60
            )
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
            }
            // weightModifier itself is the modifier the inner column materializes at u_2.a below,
            // with weight 1.0f and true as its second argument.
            val weightModifier = LayoutWeightElement(1.0f, true)
            Modifier.then(weightModifier)
            // Third node, the inner column: it uses the same factory, alignment and emit sequence
            // as the outer column.
            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy2 = r_2.a(biasAlignmentAbsolute, androidx.compose.ui.a_2.a_3.l, composer)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash3: Int = composer.compoundKeyHash
            val currentCompositeLocalMap3 = composer.currentCompositionLocalMap
            val materializedModifier3 = u_2.a(weightModifier)
            if (composer.applier !is d_2<*>) {
                StringResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            m0_2.A(composer, columnMeasurePolicy2, g_2.a_2.e)
            m0_2.A(composer, currentCompositeLocalMap3, g_2.a_2.d_4)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
                android.support.v4.media.session.a_2.w(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, materializedModifier3, a3_2(composer), composer, 2058660585)
            // The title text gets item.title and a style read through composer.consume from
            // j8_2.b, field i.
            h8_2.b(
                item.title,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer.consume(j8_2.b).i,
                composer,
                0,
                0,
                65534
            )
            // A one-element provided-values array, built from x0_2.a_5, is passed to k0_2.a
            // together with a composable lambda that wraps SubtitleContent(item).
            val providedValues = arrayOfNulls<j2_2<*>>(1)
            providedValues[0] = android.support.v4.media.session.a_2.k(composer, 0, x0_2.a_5)
            k0_2.a(
                providedValues,
                b_2.b(composer, -1261603366, SubtitleContent(item)),
                composer,
                56
            )
            // The nodes close innermost first: inner column, then row, then outer column. Each
            // closes with one group end, endNode, then two group ends, and these counts must match
            // the starts above.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // Reached when nothing changed and the composer is skipping, so the previously emitted
            // row is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
