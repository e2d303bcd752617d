/*
 * Builds a preparation form for a PrepareFragment inside one layout group. A first y7_2.a input
 * shows the fragment's searchQuery and sends edits to MaxQuestionsInputHandler, and a fixed hint
 * text follows it. A second input shows the total time held in totalTimeDelegate and sends edits
 * to a cached TotalTimeInputHandler. Last, y2_2.a gets an expanded flag from a remembered Boolean
 * state that starts false, a cached ToggleExpandedState that changes it, and
 * ChapterDropdownContent built from the selected index, that expanded state and the options.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.j8_2
import androidx.compose.material.y2_2
import androidx.compose.material.y7_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.node.g_2

/**
 * totalTimeDelegate holds the total time as a Long, while selectedIndexDelegate and options pass
 * unchanged to ChapterDropdownContent; fragment supplies searchQuery and MaxQuestionsInputHandler.
 */
class PrepareContent(
    private val fragment: PrepareFragment,
    private val totalTimeDelegate: u1_2<Long>,
    private val options: List<String>,
    private val selectedIndexDelegate: s1_2
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, flags: Int) {
        // This uses the same gate as PapersContent: work happens unless flags and 0xb equal 2
        // while composer.x() is true, and then only composer.e() runs.
        if ((flags and 0xb) != 2 || !composer.x()) {
            val modifierCompanion = androidx.compose.ui.f_2.a_2.c
            val y1Vertical = androidx.compose.foundation.layout.y1_2.f(modifierCompanion, 16f)
            // The 16f from y1_2.f applies to the outer modifier that u_2.a materializes, and the
            // 12f arrangement goes to r_2.a, which lays out the children below.
            val arrangement = androidx.compose.foundation.layout.e_2.g(12f)
            val composition = fragment
            val totalTime = totalTimeDelegate
            val options = this.options
            val selectedIndex = selectedIndexDelegate
            composer.f(-483455358)
            val d0Vertical = androidx.compose.foundation.layout.r_2.a(arrangement, androidx.compose.ui.a_2.a_3.l, composer)
            composer.f(-1323940314)
            val y0Vertical = composer.y()
            val localMap = composer.o()
            val b4Vertical = g_2.a_2.b_4
            val materializer = androidx.compose.ui.layout.u_2.a(y1Vertical)
            // composer.D() must be a d_2, or ie.b_2.R() runs and a NullPointerException is thrown
            // before any input is built.
            if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                ie.b_2.R()
                throw NullPointerException()
            }
            composer.w()
            if (composer.n()) composer.I(b4Vertical) else composer.p()
            m0_2.A(
                composer,
                d0Vertical,
                g_2.a_2.e
            )
            m0_2.A(
                composer,
                localMap,
                g_2.a_2.d_4
            )
            val setterVertical = g_2.a_2.f
            if (composer.n() || composer.g() != y0Vertical) {
                android.support.v4.media.session.a_2.w(
                    y0Vertical,
                    composer,
                    y0Vertical,
                    setterVertical
                )
            }
            android.support.v4.media.session.a_2.y(
                0,
                materializer,
                a3_2(composer),
                composer,
                2058660585
            )
            // searchQuery.value is read again on each run, so the shown text follows that state
            // rather than a local copy.
            val value = composition.searchQuery.value
            y7_2.a(
                value,
                MaxQuestionsInputHandler(composition),
                l2_2.e(modifierCompanion, 1f),
                false,
                false,
                null,
                ChapterComposables.enterTitleContent,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                true,
                1,
                0,
                null,
                null,
                null,
                composer,
                1573248,
                221184,
                999352
            )
            val style = composer.J(j8_2.b).l
            h8_2.b(
                "Title will help you to distinguish this test from others in tests history",
                null,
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
                style,
                composer,
                6,
                0,
                65534
            )
            // The Long is shown as decimal text, so 90L becomes "90". TotalTimeInputHandler gets
            // the u1_2 itself, not this string.
            val s = totalTime.value.toString()
            val totalTimeModifier = l2_2.e(modifierCompanion, 1f)
            val keyboardOptions = androidx.compose.foundation.text.s0_2(3, 11)
            // Remembered handler, recreated when the total time state changes
            composer.f(-671521174)
            // The handler is built again only when composer.E reports a different totalTime or the
            // slot holds the h_2.a_2.a marker. Otherwise repeated runs with the same state reuse
            // one TotalTimeInputHandler.
            val totalTimeChanged = composer.E(totalTime)
            var totalTimeHandler = composer.g()
            if (totalTimeChanged || totalTimeHandler === h_2.a_2.a) {
                totalTimeHandler = TotalTimeInputHandler(totalTime)
                composer.v(totalTimeHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onTotalTimeChange = totalTimeHandler as (String) -> Unit
            composer.B()
            y7_2.a(
                s,
                onTotalTimeChange,
                totalTimeModifier,
                false,
                false,
                null,
                ChapterComposables.totalTimeLabelContent,
                null,
                null,
                null,
                false,
                null,
                keyboardOptions,
                null,
                false,
                1,
                0,
                null,
                null,
                null,
                composer,
                1573248,
                196992,
                1011640
            )
            composer.f(-492369756)
            var expandedValue = composer.g()
            // Unlike the handlers, this slot is checked only against the marker. The expanded
            // state is therefore made once, starting false, and kept across runs without being
            // tied to any input.
            if (expandedValue === h_2.a_2.a) {
                expandedValue = m0_2.w(
                    false,
                    s3_2.a
                )
                composer.v(expandedValue)
            }
            composer.B()
            @Suppress("UNCHECKED_CAST")
            val expandedState = expandedValue as u1_2<Boolean>
            // y2_2.a gets this Boolean snapshot, while ToggleExpandedState and
            // ChapterDropdownContent get the u1_2 itself.
            val isExpanded = expandedState.value
            composer.f(-671519912)
            // ToggleExpandedState is cached by the same rule as the total-time handler, keyed on
            // expandedState.
            val expandedChanged = composer.E(expandedState)
            var expandedState2 = composer.g()
            if (expandedChanged || expandedState2 === h_2.a_2.a) {
                expandedState2 = ToggleExpandedState(expandedState)
                composer.v(expandedState2)
            }
            @Suppress("UNCHECKED_CAST")
            val onExpandedChange = expandedState2 as (Boolean) -> Unit
            composer.B()
            y2_2.a(
                isExpanded,
                onExpandedChange,
                l2_2.e(modifierCompanion, 1f),
                androidx.compose.runtime.internal.b_2.b(composer, -94533034, ChapterDropdownContent(selectedIndex, expandedState, options)),
                composer,
                3456,
                0
            )
            androidx.compose.material.z0_2.K(composer)
        } else {
            composer.e()
        }
    }
}
