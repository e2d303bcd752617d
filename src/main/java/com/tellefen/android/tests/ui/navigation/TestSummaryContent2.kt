/*
 * Lays out a summary for a Test. An outer column holds one row that is split into three columns.
 * Each column shows a fixed label above a value block that TotalMarksContent, TotalTimeContent or
 * TotalQuestionsContent builds from the Test. All five layout nodes are set up in the same order:
 * composer.f, a measure policy, composer.y() and composer.o(), the composer.D() check, then
 * I(factory) or p(). After that come m0_2.A for the policy and direction, a_2.w for the density,
 * and a_2.y with the materializer. The closing calls all run together at the end.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.x0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.a_2.a_3
import androidx.compose.ui.f_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import com.tellefen.android.tests.models.Test
import composables.invalidApplier

internal class TestSummaryContent2(
    private val data: Test,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // changed and 0xB keeps bits 0, 1 and 3. With changed 3 the result is 3, so the layout is
        // always built. With changed 6 the result is 2, so the layout is built only when
        // composer.x() is false.
        if (changed and 0x0000000B != 0x00000002 || !composer.x()) {
            // The fraction-1.0f modifier is built first and then wrapped by y1_2.f with all = 16f;
            // only the outer column gets the 16f value.
            val modifier = y1_2.f(
                modifier = l2_2.e(
                    modifier = f_2.a_2.c,
                    fraction = 1.0f,
                ),
                all = 16f,
            )
            val arrangement = e_2.g(8f)
            // section is only an alias for data, handed to the three value blocks.
            val section = data
            // Outer column
            composer.f(-483455358)
            val alignment = a_3.l
            val measurePolicy = r_2.a(arrangement, alignment, composer)
            composer.f(-1323940314)
            val density = composer.y()
            val layoutDirection = composer.o()
            // factory is read once here and reused for the row and all three columns below.
            val factory = g_2.a_2.b_4
            val materializer = u_2.a(modifier)
            // invalidApplier is called whenever composer.D() is not a d_2, and the same check
            // comes before each of the five nodes.
            if (composer.D() !is d_2) invalidApplier()
            composer.w()
            // One composer.n() result chooses I(factory) over p() here. When true, it also forces
            // the density write at the next check.
            if (composer.n()) {
                composer.I(factory)
            } else {
                composer.p()
            }
            m0_2.A(composer, measurePolicy, g_2.a_2.e)
            m0_2.A(composer, layoutDirection, g_2.a_2.d_4)
            // Density is written through a_2.w when composer.n() is true or composer.g() differs
            // from density. With n() false and g() equal to density, the write is skipped.
            if (composer.n() || composer.g() != density) {
                android.support.v4.media.session.a_2.w(density, composer, density, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
            // Row holding the three stat columns
            val rowModifier = l2_2.e(
                modifier = f_2.a_2.c,
                fraction = 1.0f,
            )
            // The row uses e_2.a and vertical alignment a_3.i in place of the column's e_2.g(8f)
            // and a_3.l. Its modifier is the same fraction-1.0f width, without the 16f.
            composer.f(693286680)
            val rowMeasurePolicy = h2_2.a(
                horizontalArrangement = e_2.a,
                verticalAlignment = a_3.i,
                composer = composer,
            )
            composer.f(-1323940314)
            val rowDensity = composer.y()
            val rowLayoutDirection = composer.o()
            val rowMaterializer = u_2.a(rowModifier)
            if (composer.D() !is d_2) invalidApplier()
            composer.w()
            if (composer.n()) {
                composer.I(factory)
            } else {
                composer.p()
            }
            m0_2.A(composer, rowMeasurePolicy, g_2.a_2.e)
            m0_2.A(composer, rowLayoutDirection, g_2.a_2.d_4)
            if (composer.n() || composer.g() != rowDensity) {
                android.support.v4.media.session.a_2.w(rowDensity, composer, rowDensity, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, rowMaterializer, a3_2(composer), composer, 2058660585)
            // All three columns pass the same weight 1.0f and fill true to k2_2.a.b, so they stay
            // alike.
            val columnModifier1 = k2_2.a.b(
                modifier = f_2.a_2.c,
                weight = 1.0f,
                fill = true,
            )
            // z0_2.x receives 4f, the key -483455358 also used at the outer column, and alignment
            // a_3.l. Each stat column is therefore set up like the outer one, but with 4f where
            // that one used 8f.
            val columnMeasurePolicy1 = z0_2.x(4f, composer, -483455358, a_3.l, composer)
            composer.f(-1323940314)
            val columnDensity1 = composer.y()
            val columnLayoutDirection1 = composer.o()
            val columnMaterializer1 = u_2.a(columnModifier1)
            if (composer.D() !is d_2) invalidApplier()
            composer.w()
            if (composer.n()) {
                composer.I(factory)
            } else {
                composer.p()
            }
            m0_2.A(composer, columnMeasurePolicy1, g_2.a_2.e)
            m0_2.A(composer, columnLayoutDirection1, g_2.a_2.d_4)
            if (composer.n() || composer.g() != columnDensity1) {
                android.support.v4.media.session.a_2.w(columnDensity1, composer, columnDensity1, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, columnMaterializer1, a3_2(composer), composer, 2058660585)
            // The labels are fixed English strings; only the value beneath each label depends on
            // section.
            h8_2.b(
                text = "Total Marks",
                composer = composer,
            )

            // The value block goes with a values array that holds one entry from a_2.k(composer,
            // 0, x0_2.a_5), and all three columns build that same entry.
            z0_2.L(
                values = arrayOf(
                    android.support.v4.media.session.a_2.k(composer, 0, x0_2.a_5),
                ),
                content = b_2.b(composer, -936213521, TotalMarksContent(section)),
                composer = composer,
            )
            val columnModifier2 = k2_2.a.b(
                modifier = f_2.a_2.c,
                weight = 1.0f,
                fill = true,
            )
            val columnMeasurePolicy2 = z0_2.x(4f, composer, -483455358, a_3.l, composer)
            composer.f(-1323940314)
            val columnDensity2 = composer.y()
            val columnLayoutDirection2 = composer.o()
            val columnMaterializer2 = u_2.a(columnModifier2)
            if (composer.D() !is d_2) invalidApplier()
            composer.w()
            if (composer.n()) {
                composer.I(factory)
            } else {
                composer.p()
            }
            m0_2.A(composer, columnMeasurePolicy2, g_2.a_2.e)
            m0_2.A(composer, columnLayoutDirection2, g_2.a_2.d_4)
            if (composer.n() || composer.g() != columnDensity2) {
                android.support.v4.media.session.a_2.w(columnDensity2, composer, columnDensity2, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, columnMaterializer2, a3_2(composer), composer, 2058660585)
            h8_2.b(
                text = "Total Time",
                composer = composer,
            )

            z0_2.L(
                values = arrayOf(
                    android.support.v4.media.session.a_2.k(composer, 0, x0_2.a_5),
                ),
                content = b_2.b(composer, 1457365734, TotalTimeContent(section)),
                composer = composer,
            )
            val columnModifier3 = k2_2.a.b(
                modifier = f_2.a_2.c,
                weight = 1.0f,
                fill = true,
            )
            val columnMeasurePolicy3 = z0_2.x(4f, composer, -483455358, a_3.l, composer)
            composer.f(-1323940314)
            val columnDensity3 = composer.y()
            val columnLayoutDirection3 = composer.o()
            val columnMaterializer3 = u_2.a(columnModifier3)
            if (composer.D() !is d_2) invalidApplier()
            composer.w()
            if (composer.n()) {
                composer.I(factory)
            } else {
                composer.p()
            }
            m0_2.A(composer, columnMeasurePolicy3, g_2.a_2.e)
            m0_2.A(composer, columnLayoutDirection3, g_2.a_2.d_4)
            if (composer.n() || composer.g() != columnDensity3) {
                android.support.v4.media.session.a_2.w(columnDensity3, composer, columnDensity3, g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, columnMaterializer3, a3_2(composer), composer, 2058660585)
            h8_2.b(
                text = "Total Questions",
                composer = composer,
            )

            // The third column goes through k0_2.a rather than z0_2.L, with the same values array
            // and the same kind of content block.
            k0_2.a(
                values = arrayOf(
                    android.support.v4.media.session.a_2.k(composer, 0, x0_2.a_5),
                ),
                content = b_2.b(composer, -787343897, TotalQuestionsContent(section)),
                composer = composer,
            )
            // Twelve calls end the method in three identical runs of B, C, B, B. They are tied to
            // the nesting built above (one outer column, one row, three columns), so changing that
            // nesting means changing this sequence too.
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
        } else {
            composer.e()
        }
    }
}
