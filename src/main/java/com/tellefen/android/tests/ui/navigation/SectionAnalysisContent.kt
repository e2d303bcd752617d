/*
 * Composes the analysis card for one test section, as a function object that takes a Composer and
 * a changed-flags value. An outer column holds a header tinted by the section's position, two rows
 * of two stat columns (Marks, Time, Accuracy, Attempted), three navigation rows and a row of two
 * buttons. Two states are remembered in the composition, one starting from null and one from an
 * empty map. They are created once and handed to the stat contents, the buttons and
 * LoadSectionPerformance, so all of these share the same instances. Every group and node opened on
 * the composer must be closed, innermost first, before the next sibling starts.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.material.h8_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.tellefen.jeemainpreparation.app.R
import composeutils.ComposeUtils
import kotlin.jvm.internal.Lambda
import resources.ColorResources

/**
 * The constructor values are held unchanged for every recomposition; section supplies only the
 * header text, index picks the header colour and is passed to each navigation and click object,
 * and testAnalysis reaches only LoadSectionPerformance.
 */
class SectionAnalysisContent(
    private val section: Test.TestSection,
    private val index: Int,
    private val navController: androidx.navigation.i_2,
    private val fm: FragmentManager,
    private val analysisViewModel: TestAnalysisViewModel,
    private val testAnalysis: TestAnalysis
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Both arguments arrive untyped and are cast, so a caller passing anything other than a
     * Composer and a Number gets a ClassCastException before any UI is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val h = composer as Composer
        changed as Number
        // Masking with 0xb keeps bits 0, 1 and 3 of the flags, and a result of exactly 2 means
        // nothing changed: changed = 2 gives 2 and may skip, while changed = 3 gives 3 and changed
        // = 0 gives 0, and both compose in full. Skipping also needs the composer to report that
        // it may skip.
        if (((changed.toInt() and 0xb) == 2 && h.skipping)) {
            h.skipToGroupEnd()
        } else {
            val c1 = Modifier.Companion
            val f = androidx.compose.foundation.layout.l2_2.e(c1, 1.0f)
            // The fields are read once into locals, and every child built below takes these
            // copies.
            val sec = section
            val i1 = index
            val nav = navController
            val frag = fm
            val vm = analysisViewModel
            val ta = testAnalysis
            // Outer column
            h.startReplaceableGroup(-483455358)
            val columnArrangement = Arrangement.c
            val centerAlign = Alignment.Companion.l
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(columnArrangement, centerAlign, h)
            h.startReplaceableGroup(-1323940314)
            // The compound key hash is read before the node starts, so the check after the node is
            // set up compares against this position's hash.
            val y = h.compoundKeyHash
            val f2 = h.currentCompositionLocalMap
            val setComposeNode = ComposeUiNode.Companion.b_4
            val measure = androidx.compose.ui.layout.u_2.a(f)
            // This guard runs before any node work; when it fails, invalidApplier is called and a
            // NullPointerException is thrown, so no node is started.
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            // On the first composition (inserting) a fresh node is made from the factory; on later
            // passes the node already in the tree is reused.
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            val setPolicy = ComposeUiNode.Companion.e
            androidx.compose.runtime.m0_2.A(h, columnPolicy, setPolicy)
            val setDensity = ComposeUiNode.Companion.d_4
            androidx.compose.runtime.m0_2.A(h, f2, setDensity)
            val setUpdate = ComposeUiNode.Companion.f
            // This runs only when the node is new, or when the value stored in the slot differs
            // from the hash read above. For example, an unchanged position on recomposition skips
            // it.
            if (h.inserting || h.rememberedValue() != y) {
                android.support.v4.media.session.a_2.w(y, h, y, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure, SkippableUpdater(h), h, 2058660585)

            // Section header, coloured by section position
            val sectionName = sec.name
            // The header colour alternates with the 1-based position: index 0 gives 1 % 2 = 1 and
            // blue, index 1 gives 2 % 2 = 0 and deep orange, and index 2 gives blue again.
            val headerModifier = androidx.compose.foundation.i_2.b(androidx.compose.foundation.layout.l2_2.e(c1, 1.0f), ColorResources.colorResource(
                if ((i1 + 1) % 2 != 0) R.color.md_blue_500 else R.color.md_deep_orange_500, h
            ), androidx.compose.ui.graphics.t0_2.a)
            val pad16 = 16.0f
            val headerPadded = androidx.compose.foundation.layout.y1_2.g(headerModifier, pad16, pad16)
            val boldWeight = FontWeight.L
            // The section name is drawn in the white colour resource on the tinted, padded header.
            h8_2.b(sectionName, headerPadded, ColorResources.colorResource(R.color.md_white_1000, h), 0L, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h, 196608, 0, 131032)
            h.startReplaceableGroup(-492369756)
            // Composer.Empty marks a slot with nothing stored yet, so the state below is built
            // only the first time this group is composed; later passes get the same object back.
            var x = h.rememberedValue()
            val emptyKey = Composer.Empty
            val neverEqual = androidx.compose.runtime.s3_2.a
            if (x == emptyKey) {
                x = androidx.compose.runtime.m0_2.w(null, neverEqual)
                h.updateRememberedValue(x)
            }
            h.endReplaceableGroup()
            // This one state object is handed to all four stat contents and to
            // LoadSectionPerformance, so they all see the same value.
            val expandedState = x as MutableState<Any?>
            androidx.compose.material.r1_2.a(null, 0L, 0.0f, 0.0f, h, 0, 15)

            // Marks / Time row
            val f4 = androidx.compose.foundation.layout.l2_2.e(c1, 1.0f)
            val pad8 = 8.0f
            val rowFill = androidx.compose.foundation.layout.y1_2.g(f4, pad16, pad8)
            val rowArrangement = Arrangement.g(pad8)
            // The Marks/Time row opens its own group and node, following the same steps as the
            // outer column: take the hash and locals, create or reuse the node, then apply the
            // policy and the locals.
            h.startReplaceableGroup(693286680)
            val centerVertical = Alignment.Companion.i
            val x2 = androidx.compose.foundation.layout.h2_2.a(rowArrangement, centerVertical, h)
            h.startReplaceableGroup(-1323940314)
            val y1 = h.compoundKeyHash
            val f21 = h.currentCompositionLocalMap
            val measure1 = androidx.compose.ui.layout.u_2.a(rowFill)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, x2, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f21, setDensity)
            if (h.inserting || h.rememberedValue() != y1) {
                android.support.v4.media.session.a_2.w(y1, h, y1, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure1, SkippableUpdater(h), h, 2058660585)
            val rowScope = androidx.compose.foundation.layout.k2_2.a
            // Both columns of this row get the same rowScope.b call with 1.0f and the same column
            // setup, so the two are built alike.
            val weighted1 = rowScope.b(c1, 1.0f, true)
            val colPolicy2 = androidx.compose.material.z0_2.x(pad8, h, -483455358, centerAlign, h)
            h.startReplaceableGroup(-1323940314)
            val y2 = h.compoundKeyHash
            val f22 = h.currentCompositionLocalMap
            val measure2 = androidx.compose.ui.layout.u_2.a(weighted1)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, colPolicy2, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f22, setDensity)
            if (h.inserting || h.rememberedValue() != y2) {
                android.support.v4.media.session.a_2.w(y2, h, y2, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure2, SkippableUpdater(h), h, 2058660585)
            h8_2.b("Marks", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h, 6, 0, 131070)
            // Each stat column fills a one-element ProvidedValue array from contentAlpha and
            // passes it together with its content lambda. Marks and Accuracy go through z0_2.L,
            // while Time and Attempted go through k0_2.a.
            val marksState = arrayOfNulls<ProvidedValue<*>>(1)
            val contentAlpha = androidx.compose.material.x0_2.a_5
            marksState[0] = android.support.v4.media.session.a_2.k(h, 0, contentAlpha)
            androidx.compose.material.z0_2.L(
                marksState,
                androidx.compose.runtime.internal.b_2.b(h, -1472827321, MarksContent(expandedState)),
                h, 56
            )
            val weighted2 = rowScope.b(c1, 1.0f, true)
            val colPolicy3 = androidx.compose.material.z0_2.x(pad8, h, -483455358, centerAlign, h)
            h.startReplaceableGroup(-1323940314)
            val y3 = h.compoundKeyHash
            val f23 = h.currentCompositionLocalMap
            val measure3 = androidx.compose.ui.layout.u_2.a(weighted2)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, colPolicy3, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f23, setDensity)
            if (h.inserting || h.rememberedValue() != y3) {
                android.support.v4.media.session.a_2.w(y3, h, y3, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure3, SkippableUpdater(h), h, 2058660585)
            h8_2.b("Time", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h, 6, 0, 131070)
            val timeState = arrayOfNulls<ProvidedValue<*>>(1)
            timeState[0] = android.support.v4.media.session.a_2.k(h, 0, contentAlpha)
            androidx.compose.runtime.k0_2.a(
                timeState,
                androidx.compose.runtime.internal.b_2.b(h, -1450844560, TimeContent(expandedState)),
                h, 56
            )
            // These end calls close what was opened for the Time column and then for the
            // Marks/Time row, innermost first. Each pairs with a start above, so adding or
            // dropping one without its partner unbalances the composer and the later rows nest in
            // the wrong place.
            h.endReplaceableGroup()
            h.endNode()
            h.endReplaceableGroup()
            h.endReplaceableGroup()
            h.endReplaceableGroup()
            h.endNode()
            h.endReplaceableGroup()
            h.endReplaceableGroup()

            // Accuracy / Attempted row
            val f8 = androidx.compose.foundation.layout.y1_2.g(androidx.compose.foundation.layout.l2_2.e(c1, 1.0f), pad16, pad8)
            // Here the row's group key is passed into z0_2.y rather than opened directly, so the
            // Accuracy/Attempted row runs the same setup as the Marks/Time row through a single
            // call.
            val accuracyPolicy = androidx.compose.material.z0_2.y(pad8, h, 693286680, centerVertical, h)
            h.startReplaceableGroup(-1323940314)
            val y4 = h.compoundKeyHash
            val f24 = h.currentCompositionLocalMap
            val measure4 = androidx.compose.ui.layout.u_2.a(f8)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, accuracyPolicy, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f24, setDensity)
            if (h.inserting || h.rememberedValue() != y4) {
                android.support.v4.media.session.a_2.w(y4, h, y4, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure4, SkippableUpdater(h), h, 2058660585)
            val weighted3 = rowScope.b(c1, 1.0f, true)
            val colPolicy4 = androidx.compose.material.z0_2.x(pad8, h, -483455358, centerAlign, h)
            h.startReplaceableGroup(-1323940314)
            val y5 = h.compoundKeyHash
            val f25 = h.currentCompositionLocalMap
            val measure5 = androidx.compose.ui.layout.u_2.a(weighted3)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, colPolicy4, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f25, setDensity)
            if (h.inserting || h.rememberedValue() != y5) {
                android.support.v4.media.session.a_2.w(y5, h, y5, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure5, SkippableUpdater(h), h, 2058660585)
            h8_2.b("Accuracy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h, 6, 0, 131070)
            val accuracyState = arrayOfNulls<ProvidedValue<*>>(1)
            accuracyState[0] = android.support.v4.media.session.a_2.k(h, 0, contentAlpha)
            androidx.compose.material.z0_2.L(
                accuracyState,
                androidx.compose.runtime.internal.b_2.b(h, 1521473328, AccuracyContent(expandedState)),
                h, 56
            )
            val weighted4 = rowScope.b(c1, 1.0f, true)
            val colPolicy5 = androidx.compose.material.z0_2.x(pad8, h, -483455358, centerAlign, h)
            h.startReplaceableGroup(-1323940314)
            val y6 = h.compoundKeyHash
            val f26 = h.currentCompositionLocalMap
            val measure6 = androidx.compose.ui.layout.u_2.a(weighted4)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, colPolicy5, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f26, setDensity)
            if (h.inserting || h.rememberedValue() != y6) {
                android.support.v4.media.session.a_2.w(y6, h, y6, setUpdate)
            }
            android.support.v4.media.session.a_2.y(0, measure6, SkippableUpdater(h), h, 2058660585)
            h8_2.b("Attempted", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, h, 6, 0, 131070)
            val attemptedState = arrayOfNulls<ProvidedValue<*>>(1)
            attemptedState[0] = android.support.v4.media.session.a_2.k(h, 0, contentAlpha)
            androidx.compose.runtime.k0_2.a(
                attemptedState,
                androidx.compose.runtime.internal.b_2.b(h, 1172070169, AttemptedContent(expandedState)),
                h, 56
            )
            // This run closes the Attempted column and the Accuracy/Attempted row in the same
            // order as the earlier run of end calls, so the navigation rows that follow sit
            // directly in the outer column.
            h.endReplaceableGroup()
            h.endNode()
            h.endReplaceableGroup()
            h.endReplaceableGroup()
            h.endReplaceableGroup()
            h.endNode()
            h.endReplaceableGroup()
            h.endReplaceableGroup()

            // Analysis navigation entries
            androidx.compose.material.r1_2.a(null, 0L, 0.0f, 0.0f, h, 0, 15)
            // Each navigation row reads its label from a string resource and gives that same label
            // to both the row and its navigation object, along with the section index.
            val chapterLabel = ComposeUtils.stringResource(R.string.test_chapter_wise_analysis, h)
            AnalysisOptionRow.render(chapterLabel, ChapterWiseNavigation(nav, chapterLabel, i1), h, 0)
            androidx.compose.material.r1_2.a(null, 0L, 0.0f, 0.0f, h, 0, 15)
            val questionTypeLabel = ComposeUtils.stringResource(R.string.test_question_type_wise_analysis, h)
            AnalysisOptionRow.render(questionTypeLabel, QuestionTypeNavigation(nav, questionTypeLabel, i1), h, 0)
            androidx.compose.material.r1_2.a(null, 0L, 0.0f, 0.0f, h, 0, 15)
            val qName = ComposeUtils.stringResource(R.string.test_marks_wise_analysis, h)
            AnalysisOptionRow.render(qName, MarksWiseNavigation(nav, qName, i1), h, 0)
            androidx.compose.material.r1_2.a(null, 0L, 0.0f, 0.0f, h, 0, 15)
            h.startReplaceableGroup(-492369756)
            var remembered = h.rememberedValue()
            // The second remembered state starts as an empty map and lives in its own slot, apart
            // from the first state, even though it uses the same group key.
            if (remembered == emptyKey) {
                remembered = androidx.compose.runtime.m0_2.w(emptyMap<Any?, Any?>(), neverEqual)
                h.updateRememberedValue(remembered)
            }
            h.endReplaceableGroup()
            val sectionHeaderClickListener = remembered as MutableState<Any?>

            // Button row, enabled once the question map is loaded
            val newQnsFillModifier = androidx.compose.foundation.layout.y1_2.h(androidx.compose.foundation.layout.l2_2.e(c1, 1.0f), pad8, 0.0f, 2)
            val spaceArrangement = Arrangement.f
            h.startReplaceableGroup(693286680)
            val x5 = androidx.compose.foundation.layout.h2_2.a(spaceArrangement, centerVertical, h)
            h.startReplaceableGroup(-1323940314)
            val y7 = h.compoundKeyHash
            val f27 = h.currentCompositionLocalMap
            val measure7 = androidx.compose.ui.layout.u_2.a(newQnsFillModifier)
            if (h.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            h.startReusableNode()
            if (h.inserting) {
                h.createNode(setComposeNode)
            } else {
                h.useNode()
            }
            androidx.compose.runtime.m0_2.A(h, x5, setPolicy)
            androidx.compose.runtime.m0_2.A(h, f27, setDensity)
            if (h.inserting || h.rememberedValue() != y7) {
                android.support.v4.media.session.a_2.w(y7, h, y7, setUpdate)
            }
            measure7.invoke(SkippableUpdater(h), h, 0)
            h.startReplaceableGroup(2058660585)
            // The question-map click gets the FragmentManager and the section index, but not the
            // map state.
            val viewAllClick = QuestionMapClick(frag, i1)
            // The flag is recomputed from the map on each composition. An empty map gives false
            // and a map with one entry gives true, and the same test feeds both buttons.
            val vall = (sectionHeaderClickListener.value as Map<*, *>).isNotEmpty()
            // The colour scheme is read from the composition local, and its value feeds the
            // colours passed to the first button only; the second button gets null for that
            // argument.
            val accent = h.consume(androidx.compose.material.s0_2.a_5) as Colors
            androidx.compose.material.e0_2.c(
                viewAllClick, null, vall, null, androidx.compose.material.c0_2.d(0L, accent.g(), h,
                    5), null, AnalysisButtonContents.questionMapContent, h, 805306368, 378
            )
            // ViewQuestionsClick receives the map state itself rather than a copy of its value, so
            // it reads whatever the state holds when it runs.
            val viewAll2 = ViewQuestionsClick(vm, nav, sectionHeaderClickListener)
            val vall2 = (sectionHeaderClickListener.value as Map<*, *>).isNotEmpty()
            androidx.compose.material.e0_2.c(viewAll2, null, vall2, null, null, null, AnalysisButtonContents.viewQuestionsContent, h,
                805306368, 506
            )
            androidx.compose.material.z0_2.K(h)
            // The LifecycleOwner comes from a composition local, so this card picks up whichever
            // owner is provided above it.
            val owner = h.consume(androidx.compose.ui.platform.n0_2.d_4) as LifecycleOwner
            // The owner and the section index are passed together with LoadSectionPerformance.
            // That object is the only one given testAnalysis, and it gets both remembered states,
            // so it is the one object here that can fill the map the buttons test.
            androidx.compose.runtime.x0_2.c(
                owner, i1, LoadSectionPerformance(ta, i1, expandedState, sectionHeaderClickListener, null), h
            )
            // These calls close the button row's group and node and then the outer column's
            // groups, which ends every group opened at the start of this lambda.
            h.endReplaceableGroup()
            h.endNode()
            h.endReplaceableGroup()
            h.endReplaceableGroup()
        }
        // The composable lambda yields Unit in both the skipped and the composed branch.
        return Unit
    }
}
