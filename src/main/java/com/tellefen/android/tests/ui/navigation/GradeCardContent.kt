/*
 * Renders the body of a grade card for one TestAnalysis. The composer arrives as the first
 * argument and an integer of changed flags as the second. Unless drawing is skipped, it opens a
 * layout group and writes its measure policy and composition context into it. It then draws the
 * analysis title, followed by a TestDateLabel child shown under one provided value. Calls on the
 * composer run in the order shown.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tests.models.TestAnalysis
import errors.StringResources

/**
 * Holds the analysis whose title and date are drawn, and is passed wherever a two-argument content
 * lambda is expected.
 */
class GradeCardContent(
    private val analysis: TestAnalysis,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        val composer = p1 as h_2
        // Only the bits under mask 0xB count. For example, p2 of 2 gives 2 and allows skipping,
        // while 3 gives 3 and forces the body to run.
        val skipPartialGroupChildren = ((p2 as Number).toInt() and 0xB) == 2
        // Skipping also needs composer.x() to return true; in every other case the full body runs
        // and e() is not called.
        if (skipPartialGroupChildren && composer.x()) {
            composer.e()
        } else {
            val horizontalAlignment = androidx.compose.ui.a_2.a_3.l
            val modifier =
                androidx.compose.foundation.layout.y1_2.f(
                    androidx.compose.foundation.layout.l2_2.e(
                        androidx.compose.ui.f_2.a_2.c,
                        1f),
                    16)
            val arrangement = androidx.compose.foundation.layout.e_2.g(8)
            val grade = analysis
            composer.f(-483455358)
            val rowMeasurePolicy =
                androidx.compose.foundation.layout.r_2.a(arrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val currentCompositeKeyHash = composer.y()
            val compositionContext = composer.o()
            val layoutNode = androidx.compose.ui.node.g_2.l
            layoutNode.javaClass
            val factory = androidx.compose.ui.node.g_2.a_2.b_4
            val measurePolicy = androidx.compose.ui.layout.u_2.a(modifier)
            // The applier type is checked before anything is emitted. An applier that is not a d_2
            // leads to StringResources.invalidApplier().
            if (composer.D() !is androidx.compose.runtime.d_2) {
                StringResources.invalidApplier()
            }
            composer.w()
            // Exactly one of I(factory) or p() runs, chosen by composer.n(), and it runs before
            // the setters below.
            if (composer.n()) {
                composer.I(factory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(
                composer,
                rowMeasurePolicy,
                androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(
                composer,
                compositionContext,
                androidx.compose.ui.node.g_2.a_2.d_4)
            val function2 = androidx.compose.ui.node.g_2.a_2.f
            // The hash setter runs when n() is true or when the stored g() differs from the hash
            // read at the start. A matching hash on a later pass skips it.
            if (composer.n() || composer.g() != currentCompositeKeyHash) {
                android.support.v4.media.session.a_2.w(currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    function2)
            }
            android.support.v4.media.session.a_2.y(0, measurePolicy,
                androidx.compose.runtime.a3_2(composer), composer, 2058660585)
            // Only the title and the composer vary here; every other argument is fixed.
            h8_2.b(
                grade.title,
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070)
            val providedValues = arrayOf<androidx.compose.runtime.j2_2<*>>(
                android.support.v4.media.session.a_2.k(composer, 0, androidx.compose.material.x0_2.a_5))
            // The date label is wrapped as content under the constant key 2102721142 and handed to
            // z0_2.L together with the single provided value.
            androidx.compose.material.z0_2.L(
                providedValues,
                androidx.compose.runtime.internal.b_2.b(composer, 2102721142, TestDateLabel(grade)),
                composer, 56)
        }
    }
}
