package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.h_2

/**
 * Column of two full-width buttons with the same shape and the same enable rule: both unlock once
 * progressState().i() reaches 1000.
 */
internal class PracticeOptionsContent(private val fragment: PrepareTestOrPracticeFragment) :
    Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifierCompanion = androidx.compose.ui.f_2.a_2.c
            val fillWidth = androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f)
            // The same 8 is used for the column padding and for the gap above the second button,
            // so changing it moves both.
            val spacing = 8f
            val columnModifier = androidx.compose.foundation.layout.y1_2.f(fillWidth, spacing)
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l, composer
            )
            composer.f(-1323940314)
            val compoundKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val columnContent = androidx.compose.ui.layout.u_2.a(columnModifier)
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
            val shape = u.i_2.a
            val localColors = androidx.compose.material.s0_2.a_5
            // The first argument is the color e() scaled by 0.12 and the second is the unscaled
            // color. The second button repeats this with g().
            val startColors = androidx.compose.material.c0_2.d(
                androidx.compose.ui.graphics.w_2.c(
                    (composer.J(localColors) as androidx.compose.material.r0_2).e(), 0.12f
                ),
                (composer.J(localColors) as androidx.compose.material.r0_2).e(), composer, 4
            )
            // The threshold is inclusive: exactly 1000 enables the start button, while 999 leaves
            // it disabled.
            val startEnabled = fragment.viewModel.progressState().i() >= 1000L
            val startModifier = androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f)
            androidx.compose.material.e0_2.c(
                OpenTestOrPracticeAction(fragment), startModifier, startEnabled, shape, startColors, null,
                PrepareTestOrPracticeComposables.startButtonComposable, composer, 805306416, 344
            )
            // The progress value is read again rather than reused, but the limit is the same 1000.
            // Changing one threshold without the other splits the buttons.
            val secondEnabled = fragment.viewModel.progressState().i() >= 1000L
            val secondColors = androidx.compose.material.c0_2.d(
                androidx.compose.ui.graphics.w_2.c(
                    (composer.J(localColors) as androidx.compose.material.r0_2).g(), 0.12f
                ),
                (composer.J(localColors) as androidx.compose.material.r0_2).g(), composer, 4
            )
            // Of the four values, only the second is the 8 spacing; the other three are zero.
            val secondModifier = androidx.compose.foundation.layout.y1_2.j(
                androidx.compose.foundation.layout.l2_2.e(modifierCompanion, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13
            )
            androidx.compose.material.e0_2.c(
                PracticeReloadAction(fragment), secondModifier, secondEnabled, shape, secondColors, null,
                PrepareTestOrPracticeComposables.personalizeButtonComposable, composer, 805306416, 344
            )
            androidx.compose.material.z0_2.K(composer)
        }
    }
}
