package com.tellefen.android.tallator.ui.navigation

import com.tellefen.jeemainpreparation.app.R
import tallator.models.PYQPracticeStatistics

/**
 * Content of an AnimatedVisibility that draws the practice statistics as a horizontal bar
 * made of weighted segments.
 */
class StatsBarAnimationContent(
    private val stats: PYQPracticeStatistics?,
    private val correctWrong: Int,
    private val pref: String?
) : (androidx.compose.animation.y_2, androidx.compose.runtime.h_2, Int) -> Unit {

    override fun invoke(
        animatedVisibility: androidx.compose.animation.y_2,
        composer: androidx.compose.runtime.h_2,
        changed: Int
    ) {
        // Nothing is drawn when there are no statistics or the answered count is zero or negative.
        // So every segment below has at least one answered count behind it.
        if (stats == null || correctWrong <= 0) {
            return
        }
        val preference = pref
        // Only the exact preference "default" takes the single-segment form. A null or any other
        // value falls through to the three-colour bar.
        if (preference == "default") {
            // One segment for the answered questions, followed by a faded segment for the unattempted ones
            composer.f(306567015)
            val correctWrongCount = correctWrong
            val verticalAlignment = androidx.compose.ui.a_2.a_3.i
            composer.f(693286680)
            val modifier = androidx.compose.ui.f_2.a_2.c
            val rowScope = androidx.compose.foundation.layout.k2_2.a
            val backgroundShape = androidx.compose.ui.graphics.t0_2.a
            val measurePolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.e_2.a, verticalAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val materializer = androidx.compose.ui.layout.u_2.a(modifier)
            if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                composeutil.ComposerErrors.reportInvalidApplier()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, materializer, androidx.compose.runtime.a3_2(composer), composer, 2058660585)
            val colorsLocal = androidx.compose.material.s0_2.a_5
            val answeredBackground = androidx.compose.foundation.i_2.b(modifier, (composer.J(colorsLocal) as androidx.compose.material.r0_2).g(), backgroundShape)
            // Both segments share this height. The three-colour branch repeats 5f on its own, so
            // change both together.
            val barHeight = 5f
            // Widths follow the counts: with correctWrong 6 and unAttempt 4, the answered segment
            // gets 6 of 10 parts of the row.
            androidx.compose.foundation.layout.j_2.a(rowScope.b(androidx.compose.foundation.layout.l2_2.g(answeredBackground, barHeight), correctWrongCount.toFloat(), true), composer, 0)
            composer.f(306567428)
            // stats is known to be non-null here because of the early return at the top.
            val statistics: PYQPracticeStatistics = stats
            // Zero or negative counts add no segment, so the bar never carries an empty share.
            if (statistics.unAttempt > 0) {
                // This segment reuses the answered colour with 0.12 applied, so it follows the
                // theme colour instead of a fixed resource.
                val unAttemptBackground = androidx.compose.foundation.i_2.b(modifier, androidx.compose.ui.graphics.w_2.c((composer.J(colorsLocal) as androidx.compose.material.r0_2).g(), 0.12f), backgroundShape)
                androidx.compose.foundation.layout.j_2.a(rowScope.b(androidx.compose.foundation.layout.l2_2.g(unAttemptBackground, barHeight), statistics.unAttempt.toFloat(), true), composer, 0)
            }
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
            return
        }
        // Separate green, red and grey segments for correct, wrong and unattempted questions
        composer.f(306568022)
        // stats is known to be non-null here because of the early return at the top.
        val statistics: PYQPracticeStatistics = stats
        val verticalAlignment = androidx.compose.ui.a_2.a_3.i
        composer.f(693286680)
        val modifier = androidx.compose.ui.f_2.a_2.c
        val rowScope = androidx.compose.foundation.layout.k2_2.a
        val backgroundShape = androidx.compose.ui.graphics.t0_2.a
        val measurePolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.e_2.a, verticalAlignment, composer)
        composer.f(-1323940314)
        val compositeKeyHash = composer.y()
        val localMap = composer.o()
        val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
        val materializer = androidx.compose.ui.layout.u_2.a(modifier)
        if (composer.D() !is androidx.compose.runtime.d_2<*>) {
            composeutil.ComposerErrors.reportInvalidApplier()
        }
        composer.w()
        if (composer.n()) {
            composer.I(nodeFactory)
        } else {
            composer.p()
        }
        androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
        androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
        if (composer.n() || composer.g() != compositeKeyHash) {
            android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        android.support.v4.media.session.a_2.y(0, materializer, androidx.compose.runtime.a3_2(composer), composer, 2058660585)
        // The f call before each condition is paired with a B call after it, so both run whether
        // or not the segment is drawn.
        composer.f(1706622139)
        // Here correctWrong only gates the bar. Widths come from correct, wrong and unAttempt
        // separately, each skipped when not positive.
        if (statistics.correct > 0) {
            val correctBackground = androidx.compose.foundation.i_2.b(modifier, resources.ColorResources.loadColor(R.color.md_green_500, composer), backgroundShape)
            androidx.compose.foundation.layout.j_2.a(rowScope.b(androidx.compose.foundation.layout.l2_2.g(correctBackground, 5f), statistics.correct.toFloat(), true), composer, 0)
        }
        composer.B()
        composer.f(1706622518)
        if (statistics.wrong > 0) {
            val wrongBackground = androidx.compose.foundation.i_2.b(modifier, resources.ColorResources.loadColor(R.color.md_red_500, composer), backgroundShape)
            androidx.compose.foundation.layout.j_2.a(rowScope.b(androidx.compose.foundation.layout.l2_2.g(wrongBackground, 5f), statistics.wrong.toFloat(), true), composer, 0)
        }
        composer.B()
        composer.f(306568842)
        if (statistics.unAttempt > 0) {
            val unAttemptBackground = androidx.compose.foundation.i_2.b(modifier, androidx.compose.ui.graphics.w_2.c(resources.ColorResources.loadColor(R.color.md_grey_500, composer), 0.12f), backgroundShape)
            androidx.compose.foundation.layout.j_2.a(rowScope.b(androidx.compose.foundation.layout.l2_2.g(unAttemptBackground, 5f), statistics.unAttempt.toFloat(), true), composer, 0)
        }
        composer.B()
        composer.B()
        composer.C()
        composer.B()
        composer.B()
        composer.B()
    }
}
