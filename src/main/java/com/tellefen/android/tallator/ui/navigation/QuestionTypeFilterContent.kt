/*
 * Builds the question-type filter: a header with a localized label and a select-all control, then
 * one row per entry of questionTypes, each made from displayName(item) and whether selectedQTypes
 * contains that item. The function only reads the two shared MutableStates and hands changes to
 * three helper objects: SelectAllQuestionTypes for the header, one QuestionTypeToggleHandler per
 * row, and an AllSelectedUpdateJob passed to x0_2.d with the current selected list. The two click
 * handlers also get compute, while the job gets the local select-all state instead. Each helper is
 * rebuilt only when composer flags one of its inputs, and is reused otherwise.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier

import com.tellefen.android.core.models.QuestionType
import com.tellefen.jeemainpreparation.app.R
import composeutil.ComposeHelpers
import labels.displayName
import util.ErrorUtils

class QuestionTypeFilterContent(
    private val selectedQTypes: MutableState<List<QuestionType>>,
    private val questionTypes: MutableState<List<QuestionType>?>,
    private val compute: () -> Unit
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless both tests fail. For example, flags 3 gives 3 and 11 = 3, so the
        // body runs at once. Flags 2 gives 2, so composer.x() decides, and if it returns true only
        // composer.e() is called and nothing is built.
        if ((flags and 11) != 2 || !composer.x()) {
            val modifier = androidx.compose.foundation.layout.y1_2.j(
                androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f),
                0.0f,
                0.0f,
                0.0f,
                16f,
                7
            )
            val arrangement = androidx.compose.foundation.layout.e_2.g(8f)
            val selected = selectedQTypes
            val types = questionTypes
            val computeHandler = compute
            composer.f(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                arrangement,
                androidx.compose.ui.a_2.a_3.l,
                composer
            )
            composer.f(-1323940314)
            val density = composer.y()
            val layoutDirection = composer.o()
            val facade = androidx.compose.ui.node.g_2.a_2.b_4
            val applierNodeBuilder = androidx.compose.ui.layout.u_2.a(modifier)
            // The same applier check, and the choice between I(facade) and p() based on n(), recur
            // for the header and for each type row, so keep all three copies in step when changing
            // one.
            if (composer.D() !is Applier<*>) {
                ComposeHelpers.reportInvalidApplier()
            }
            composer.w()
            if (composer.n()) {
                composer.I(facade)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, columnPolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, layoutDirection, androidx.compose.ui.node.g_2.a_2.d_4)
            // The density step runs on the n() branch or when composer.g() no longer equals
            // density, so an unchanged density is not passed again.
            if (composer.n() || composer.g() != density) {
                android.support.v4.media.session.a_2.w(density, composer, density, androidx.compose.ui.node.g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, applierNodeBuilder, SkippableUpdater(composer), composer, 2058660585)
            // Built by ErrorUtils.rememberOf with an empty key array and TrueStateFactory. This
            // cast and the handler casts below are unchecked, which is why invoke suppresses
            // UNCHECKED_CAST. A state holding a non-Boolean would fail only when its value is read
            // as selectAll.
            val selectAllState = ErrorUtils.rememberOf(arrayOf<Any?>(), null, TrueStateFactory, composer, 6) as MutableState<Boolean>

            // Header row with the select-all checkbox
            val headerModifier = androidx.compose.foundation.layout.y1_2.g(
                androidx.compose.foundation.i_2.b(
                    androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f),
                    androidx.compose.ui.graphics.w_2.c(composer.J(androidx.compose.material.s0_2.a_5).g(), 0.12f),
                    androidx.compose.ui.graphics.t0_2.a
                ),
                16f,
                8f
            )
            val rowPolicy = androidx.compose.material.z0_2.y(
                8f,
                composer,
                693286680,
                androidx.compose.ui.a_2.a_3.j,
                composer
            )
            composer.f(-1323940314)
            val rowDensity = composer.y()
            val rowLayoutDirection = composer.o()
            val rowApplier = androidx.compose.ui.layout.u_2.a(headerModifier)
            if (composer.D() !is Applier<*>) {
                ComposeHelpers.reportInvalidApplier()
            }
            composer.w()
            if (composer.n()) {
                composer.I(facade)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, rowPolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, rowLayoutDirection, androidx.compose.ui.node.g_2.a_2.d_4)
            if (composer.n() || composer.g() != rowDensity) {
                android.support.v4.media.session.a_2.w(rowDensity, composer, rowDensity, androidx.compose.ui.node.g_2.a_2.f)
            }
            android.support.v4.media.session.a_2.y(0, rowApplier, SkippableUpdater(composer), composer, 2058660585)
            h8_2.b(
                ComposeHelpers.stringResource(R.string.past_year_question_ui_question_types, composer),
                androidx.compose.foundation.layout.k2_2.a.b(Modifier, 1.0f, true),
                composer.J(androidx.compose.material.s0_2.a_5).g(),
                0L,
                null,
                null,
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
                composer.J(androidx.compose.material.j8_2.b).f,
                composer,
                0,
                0,
                65528
            )

            // selectAll comes only from selectAllState, and of the three helpers only
            // AllSelectedUpdateJob is given that state, so the header's shown value is whatever
            // that state holds, not a value read from selected directly.
            val selectAll = selectAllState.value
            composer.f(-135482633)
            // Kotlin's or on Booleans does not short-circuit, so all three composer checks run on
            // every pass; writing || instead would skip the later calls whenever an earlier one
            // returns true.
            val selectAllChanged = composer.E(selected) or composer.E(types) or composer.l(computeHandler)
            var selectAllHandler = composer.g()
            // A new SelectAllQuestionTypes is stored through composer.v only when an input changed
            // or composer.g() returned Composer.Companion.a; otherwise the instance from g() is
            // reused and cast back to (Boolean) -> Unit.
            if (selectAllChanged || selectAllHandler == Composer.Companion.a) {
                selectAllHandler = SelectAllQuestionTypes(types, selected, computeHandler)
                composer.v(selectAllHandler)
            }
            composer.B()
            androidx.compose.material.l0_2.a(selectAll, selectAllHandler as (Boolean) -> Unit, null, false, null, null, composer, 0, 60)

            composer.B()
            composer.C()
            composer.B()
            composer.B()

            // One row per question type
            val listItems = types.value
            composer.f(1804642147)
            // A null questionTypes and an empty list both produce no rows, yet the f(1804642147)
            // call before this check and the B() after the loop still run in both cases.
            if (listItems != null) {
                for (item in listItems) {
                    val itemModifier = androidx.compose.foundation.layout.y1_2.h(
                        androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f),
                        16f,
                        0f,
                        2
                    )
                    val rowPolicy = androidx.compose.material.z0_2.y(
                        8f,
                        composer,
                        693286680,
                        androidx.compose.ui.a_2.a_3.j,
                        composer
                    )
                    composer.f(-1323940314)
                    val itemDensity = composer.y()
                    val itemLayoutDirection = composer.o()
                    val itemFacade = androidx.compose.ui.node.g_2.a_2.b_4
                    val itemApplier = androidx.compose.ui.layout.u_2.a(itemModifier)
                    if (composer.D() !is Applier<*>) {
                        ComposeHelpers.reportInvalidApplier()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(itemFacade)
                    } else {
                        composer.p()
                    }
                    androidx.compose.runtime.m0_2.A(composer, rowPolicy, androidx.compose.ui.node.g_2.a_2.e)
                    androidx.compose.runtime.m0_2.A(composer, itemLayoutDirection, androidx.compose.ui.node.g_2.a_2.d_4)
                    if (composer.n() || composer.g() != itemDensity) {
                        android.support.v4.media.session.a_2.w(itemDensity, composer, itemDensity, androidx.compose.ui.node.g_2.a_2.f)
                    }
                    android.support.v4.media.session.a_2.y(0, itemApplier, SkippableUpdater(composer), composer, 2058660585)

                    h8_2.b(
                        displayName(item),
                        androidx.compose.foundation.layout.k2_2.a.b(Modifier, 1.0f, true),
                        0L,
                        0L,
                        null,
                        null,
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
                        0,
                        0,
                        131068
                    )

                    // Membership uses equals on QuestionType and scans the selected list once per
                    // row, so n types with m selected take up to n·m comparisons. A type listed
                    // twice in questionTypes shows the same checked state in both rows.
                    val checked = selected.value.contains(item)
                    composer.f(-135480817)
                    // Checked against the item rather than types. QuestionTypeToggleHandler takes
                    // compute first, unlike SelectAllQuestionTypes, which takes types, selected,
                    // compute.
                    val itemChanged = composer.E(selected) or composer.E(item) or composer.l(computeHandler)
                    var itemHandler = composer.g()
                    if (itemChanged || itemHandler == Composer.Companion.a) {
                        itemHandler = QuestionTypeToggleHandler(computeHandler, selected, item)
                        composer.v(itemHandler)
                    }
                    composer.B()
                    androidx.compose.material.l0_2.a(checked, itemHandler as (Boolean) -> Unit, null, false, null, null, composer, 0, 60)

                    androidx.compose.material.z0_2.K(composer)
                }
            }
            composer.B()

            // The selected list is read after all rows are built and is passed with the job to
            // x0_2.d; the job's last constructor argument is null.
            val selectedValue = selected.value
            composer.f(-135479897)
            val effectChanged = composer.E(selectAllState) or composer.E(selected) or composer.E(types)
            var effectHandler = composer.g()
            if (effectChanged || effectHandler == Composer.Companion.a) {
                effectHandler = AllSelectedUpdateJob(selected, types, selectAllState, null)
                composer.v(effectHandler)
            }
            composer.B()
            androidx.compose.runtime.x0_2.d(selectedValue, effectHandler as Function2<Any?, Any?, Any?>, composer)

            composer.B()
            composer.C()
            composer.B()
            composer.B()
        } else {
            composer.e()
        }
    }
}
