/*
 * Draws a 50-unit circular progress display inside one layout node. It shows an animated arc for
 * the State's value, a full-circle track at 0.12 alpha while the value is below 100.0f, and the
 * value times 100 as bold text. The node's measure policy comes from alignment d through
 * androidx.compose.foundation.layout.j_2.c. The groups and the node opened near the top remain
 * open until z0_2.K(composer) runs.
 */
package com.tellefen.android.tools.ui

import androidx.compose.animation.core.y_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.l4_2
import androidx.compose.material.r0_2
import androidx.compose.material.s0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.z_2

internal class ProgressIndicator(
    private val progress: State<Float>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alignment = androidx.compose.ui.a_2.a_3.d
            // The two replaceable groups and the reusable node started here are not ended anywhere
            // in this method before z0_2.K(composer).
            composer.startReplaceableGroup(733328855)
            val measurePolicy = androidx.compose.foundation.layout.j_2.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val factory = g_2.a_2.b_4
            val content = u_2.a(Modifier)
            if (composer.applier !is Applier<*>) {
                ie.b_2.R()
            }
            composer.startReusableNode()
            // A new node is created from factory only while the composer is inserting content. On
            // recomposition, the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy and the current composition-local map are written into the node
            // through m0_2.A, using setters taken from g_2.a_2.
            m0_2.A(composer, measurePolicy, g_2.a_2.e)
            m0_2.A(composer, compositionLocalMap, g_2.a_2.d_4)
            val setCompositeKeyHash = g_2.a_2.f
            // The compound key hash is applied on first insertion, or when the remembered value no
            // longer matches the current hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, content, SkippableUpdater(composer), composer, 2058660585)

            // e_2.b animates toward progress.value under the label "Progress", using a spec built
            // by androidx.compose.animation.core.k_2.e from 1200. Each new target restarts the
            // animation.
            val animatedProgress = androidx.compose.animation.core.e_2.b(
                progress.value,
                androidx.compose.animation.core.k_2.e(1200, 0, y_2.a_5, 2),
                "Progress",
                composer,
                3072,
                20
            ).value
            val size = 50f
            val strokeWidth = 6f
            // The arc uses the animated value, but the text below uses progress.value directly. As
            // a result, the number jumps straight to its target while the arc is still moving.
            l4_2.a(animatedProgress, l2_2.m(Modifier, size), 0L, strokeWidth, 0L, 0, composer, 3120, 52)

            // The conditional draw has its own replaceable group, so the composer can add or drop
            // it between recompositions without moving the text's slots.
            composer.startReplaceableGroup(-374163538)
            if (progress.value < 100.0f) {
                val trackColor = w_2.c((composer.consume(s0_2.a_5) as r0_2).e(), 0.12f)
                l4_2.a(1.0f, l2_2.m(Modifier, size), trackColor, strokeWidth, 0L, 0, composer, 3126, 48)
            }
            composer.endReplaceableGroup()

            h8_2.b(
                (progress.value * 100).toInt().toString(),
                null,
                (composer.consume(s0_2.a_5) as r0_2).e(),
                0L,
                null,
                z_2.K,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                131034
            )

            z0_2.K(composer)
        }
    }
}
