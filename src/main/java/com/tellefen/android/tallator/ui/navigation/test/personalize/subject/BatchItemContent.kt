/*
 * Draws one batch entry: a heading made from "Batch " and the batch number, followed by a
 * RangeLabel built from the same range pair. The item holds only a zero-based index and that pair.
 * When the check at the top does not lead to e(), the node and both children are emitted again on
 * each pass.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import com.tellefen.android.auth.ui.navigation.profile.ComposeModifiers
import common.StringResources

class BatchItemContent(
    private val index: Int,
    private val range: Pair<Long, Long>
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // The masked value and x() are tested together, so a result of 2 from the mask still falls
        // through to the drawing branch when x() is false.
        if (changed and 11 == 2 && composer.x()) {
            composer.e()
        } else {
            val spacing = 8f
            val arrangement = androidx.compose.foundation.layout.e_2.g(spacing)
            val padding = y1_2.g(androidx.compose.ui.f_2.a_2.c, 16f, spacing)
            // Inlined column layout holding the batch title and its range label
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(arrangement, androidx.compose.ui.a_2.a_3.l, composer)
            composer.f(-1323940314)
            val hash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val measureBlock = androidx.compose.ui.layout.u_2.a(padding)
            // When D() is not a d_2, invalidApplier is called and execution then goes on to the
            // node steps below.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                StringResources.invalidApplier()
            }
            composer.w()
            // The node factory is handed over only on the n() branch; otherwise p() is called
            // without it.
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setHash = androidx.compose.ui.node.g_2.a_2.f
            // The hash from y() is passed on when n() is true or g() no longer equals it, so an
            // unchanged hash skips the call.
            if (composer.n() || composer.g() != hash) {
                android.support.v4.media.session.a_2.w(hash, composer, hash, setHash)
            }
            measureBlock.e0(a3_2(composer), composer, 0)
            composer.f(2058660585)
            // index + 1 is passed, so index 0 is shown with the number 1.
            val text = ComposeModifiers.concat("Batch ", index + 1)
            val colorScheme = composer.J(j8_2.b)
            // The title takes field j of the scheme, while RangeLabel takes field l; a value that
            // is not an i8_2 fails the cast with ClassCastException.
            val color = (colorScheme as i8_2).j
            h8_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, color, composer, 0, 0, 65534)
            val providers = arrayOf(android.support.v4.media.session.a_2.k(composer, 0, androidx.compose.material.x0_2.a_5))
            // Only the range label is placed inside z0_2.L under the single provider built from
            // x0_2.a_5; the title above is outside it.
            androidx.compose.material.z0_2.L(providers, androidx.compose.runtime.internal.b_2.b(composer, -1925190442, RangeLabel(this.range)), composer, 56)
        }
    }
}
