/*
 * Holds reusable lambdas, each created once by b_2.c with its own integer and false, that draw
 * icons, a lazy list header and a two-row state legend. Every lambda tests its changed flags
 * against a mask and calls composer.e() instead of drawing when that test fails.
 * NavModeToggleContent uses the grid and list icons. The legend runs one open, configure, fill and
 * close sequence for a column and again for each of its two rows.
 */
package com.tellefen.android.tests.ui.navigation.test

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.b7_2
import androidx.compose.material.o3_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import com.tellefen.jeemainpreparation.app.R

/**
 * Composable lambdas used by the test navigation screen.
 */
object TestNavigationComposables {

    /**
     * The 0b1011 mask and 0b0010 comparison recur in every two-argument lambda here; only when the
     * masked bits equal 0b0010 and composer.x() returns true does the composer.e() branch run.
     */
    val placeholderIcon = androidx.compose.runtime.internal.b_2.c(
        2063717056,
        { composer: h_2, changed: Int ->
            if (changed and 0b1011 != 0b0010 || !composer.x()) {
                b7_2.a.a(null, 0, 0L, composer, 48, 5)
            } else {
                composer.e()
            }
        },
        false
    )

    /**
     * Grid view icon
     */
    val gridIcon = androidx.compose.runtime.internal.b_2.c(
        370290170,
        { composer: h_2, changed: Int ->
            if (changed and 0b1011 != 0b0010 || !composer.x()) {
                // The drawable is resolved through the composer on each call and passed with the
                // string "Grid"; the list icon follows the same pattern with its own drawable and
                // "List".
                o3_2.b(
                    q0.d_2.a(R.drawable.test_ic_baseline_grid_on_24, composer),
                    "Grid",
                    null,
                    0L,
                    composer,
                    56,
                    12
                )
            } else {
                composer.e()
            }
        },
        false
    )

    /**
     * List view icon
     */
    val listIcon = androidx.compose.runtime.internal.b_2.c(
        -390011997,
        { composer: h_2, changed: Int ->
            if (changed and 0b1011 != 0b0010 || !composer.x()) {
                o3_2.b(
                    q0.d_2.a(R.drawable.test_ic_baseline_format_list_bulleted_24, composer),
                    "List",
                    null,
                    0L,
                    composer,
                    56,
                    12
                )
            } else {
                composer.e()
            }
        },
        false
    )

    /**
     * Expand icon
     */
    val expandIcon = androidx.compose.runtime.internal.b_2.c(
        -198757176,
        { composer: h_2, changed: Int ->
            if (changed and 0b1011 != 0b0010 || !composer.x()) {
                // Unlike the grid and list icons, this one takes its image from v.m_2.a() rather
                // than a drawable resource, and passes 48 where those pass 56.
                o3_2.a(v.m_2.a(), "Expand", null, 0L, composer, 48, 12)
            } else {
                composer.e()
            }
        },
        false
    )

    /**
     * Lazy list item that shows QuestionStateBadges.Divider
     */
    val lazyHeaderItem = androidx.compose.runtime.internal.b_2.c(
        1588005350,
        { lazyItemScope: androidx.compose.foundation.lazy.d_2, composer: h_2, changed: Int ->
            if (changed and 0b1010001 != 0b0010000 || !composer.x()) {
                // This lambda has an extra leading lazyItemScope parameter and uses the wider
                // 0b1010001 mask: changed = 16 masks to 0b0010000, leaving the choice to
                // composer.x(), while changed = 0 always draws the divider.
                QuestionStateBadges.Divider(composer, 0)
            } else {
                composer.e()
            }
        },
        false
    )

    /**
     * A color legend compose that shows what each question state means.
     */
    val questionStateLegend = androidx.compose.runtime.internal.b_2.c(
        -799251111,
        { composer: h_2, changed: Int ->
            if (changed and 0b1011 != 0b0010 || !composer.x()) {
                // The column and each row make their own l2_2.e(modifierCompanion, 1.0f) call;
                // fullWidth is used only for the column.
                val modifierCompanion = androidx.compose.ui.f_2.a_2.c
                val fullWidth = l2_2.e(modifierCompanion, 1.0f)
                // This single value feeds both y1_2.f and e_2.g, so changing it changes both.
                val spacing = 8f
                val columnModifier = y1_2.f(fullWidth, spacing)
                val verticalArrangement = androidx.compose.foundation.layout.e_2.g(spacing)

                // Column holding the two legend rows
                composer.f(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                    verticalArrangement,
                    androidx.compose.ui.a_2.a_3.l,
                    composer
                )
                composer.f(-1323940314)
                // Read before any node work so it can be compared with composer.g() at the
                // key-hash check below.
                val columnKeyHash = composer.y()
                val columnLocals = composer.o()
                // nodeFactory, setMeasurePolicy, setLocals and setKeyHash are declared in the
                // column block but reused by both rows, so the column block has to stay first if
                // the blocks are reordered.
                val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
                val columnContent = androidx.compose.ui.layout.u_2.a(columnModifier)
                // When composer.D() is not a d_2 instance, ie.b_2.R() is called before the node
                // work goes on.
                if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(nodeFactory)
                } else {
                    composer.p()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
                m0_2.A(composer, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.a_2.d_4
                m0_2.A(composer, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
                // a_2.w runs when composer.n() is true or composer.g() no longer equals the hash
                // read earlier; otherwise it is skipped.
                if (composer.n() || composer.g() != columnKeyHash) {
                    android.support.v4.media.session.a_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                // The column's content is passed here, and both rows that follow are emitted
                // before the column's own closing calls at the end.
                android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)

                // First row of legends
                val firstRowModifier = l2_2.e(modifierCompanion, 1.0f)
                composer.f(693286680)
                // Both rows share rowArrangement and rowAlignment, so the second row uses them
                // without recomputing.
                val rowArrangement = androidx.compose.foundation.layout.e_2.a
                val rowAlignment = androidx.compose.ui.a_2.a_3.i
                val firstRowPolicy = h2_2.a(rowArrangement, rowAlignment, composer)
                composer.f(-1323940314)
                val firstRowKeyHash = composer.y()
                val firstRowLocals = composer.o()
                val firstRowContent = androidx.compose.ui.layout.u_2.a(firstRowModifier)
                if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(nodeFactory)
                } else {
                    composer.p()
                }
                m0_2.A(composer, firstRowPolicy, setMeasurePolicy)
                m0_2.A(composer, firstRowLocals, setLocals)
                if (composer.n() || composer.g() != firstRowKeyHash) {
                    android.support.v4.media.session.a_2.w(firstRowKeyHash, composer, firstRowKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, firstRowContent, a3_2(composer), composer, 2058660585)
                // rowScope is read once here and passed to every LegendItem in both rows.
                val rowScope = k2_2.a
                // Seen legend item
                QuestionStateBadges.LegendItem(rowScope, "Seen", R.color.question_state_seen, composer, 54)
                // Not seen legend item
                QuestionStateBadges.LegendItem(rowScope, "Not Seen", R.color.question_state_not_seen, composer, 54)
                // Attempted legend item
                QuestionStateBadges.LegendItem(rowScope, "Attempted", R.color.question_state_attempt, composer, 54)
                // Ends the first row's block with B, C, B, B before the second row starts; the
                // second row and the column end with the same four calls.
                composer.B()
                composer.C()
                composer.B()
                composer.B()

                // Second row of legends
                val secondRowModifier = l2_2.e(modifierCompanion, 1.0f)
                // Repeats the first row's block with its own policy, locals, key hash and content,
                // and holds the remaining two legend items.
                composer.f(693286680)
                val secondRowPolicy = h2_2.a(rowArrangement, rowAlignment, composer)
                composer.f(-1323940314)
                val secondRowKeyHash = composer.y()
                val secondRowLocals = composer.o()
                val secondRowContent = androidx.compose.ui.layout.u_2.a(secondRowModifier)
                if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(nodeFactory)
                } else {
                    composer.p()
                }
                m0_2.A(composer, secondRowPolicy, setMeasurePolicy)
                m0_2.A(composer, secondRowLocals, setLocals)
                if (composer.n() || composer.g() != secondRowKeyHash) {
                    android.support.v4.media.session.a_2.w(secondRowKeyHash, composer, secondRowKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, secondRowContent, a3_2(composer), composer, 2058660585)
                // Marked legend item
                QuestionStateBadges.LegendItem(rowScope, "Marked", R.color.question_state_marked, composer, 54)
                // Attempted & marked legend item
                QuestionStateBadges.LegendItem(
                    rowScope,
                    "Attempted & Marked",
                    R.color.question_state_attempt_marked,
                    composer,
                    54
                )
                composer.B()
                composer.C()
                composer.B()
                composer.B()

                // Close the column
                composer.B()
                composer.C()
                composer.B()
                composer.B()
            } else {
                // Reached only when the masked flags equal 0b0010 and composer.x() is true, so
                // nothing in the legend is built on this path.
                composer.e()
            }
        },
        false
    )
}
