/*
 * Builds the finished-test dialog body from the dialog's view model, and emits nothing until
 * testState's status passes k0.c_2.E and its data is a non-null Test. A full-width column then
 * holds a header row with the title and an expand action, an expandable details block, a stats
 * section, an ErrorView, a pending-language text and a submit button. The stats section appears
 * only while isBlocking is false and pendingLanguage is null; it keeps four counters in composer
 * slots and hands them to StatsLoader to fill. ValueUpdateHandler writes both of those dialog
 * fields, which switches the body from stats to the pending text.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.compose.animation.x_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.e0_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.n3_2
import androidx.compose.material.r0_2
import androidx.compose.material.s0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u1_2
import androidx.compose.runtime.x0_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.a0_2
import androidx.compose.ui.text.font.z_2
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.tests.models.Test

/**
 * Holds only the dialog; every value shown is read again from the dialog or its viewModel on each
 * invocation.
 */
internal class TestFinishedContent(
    private val dialog: TestFinishedDialog
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // When changed masked by 0xb equals 2 and composer.x() is true, the whole body is bypassed
        // through composer.e(); for example changed = 2 takes that path, while changed = 3 does
        // not, since 3 and 0xb is 3.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val testState = m0_2.p(dialog.viewModel.testState, composer)
            // A status for which k0.c_2.E returns false, or null data, leaves the body empty for
            // this pass.
            if (k0.c_2.E((testState.value as UiState<*>).status)) {
                val testInfo = (testState.value as UiState<*>).data as Test?
                if (testInfo != null) {
                    // modifier is the base that every child modifier starts from, usually wrapped
                    // in l2_2.e(..., 1.0f) for a full-width element.
                    val modifier = androidx.compose.ui.f_2.a_2.c
                    val fullWidth = l2_2.e(modifier, 1.0f)
                    // Opens the column with a policy from e_2.c and a_2.a_3.l; the header row and
                    // both stat rows repeat this same setup sequence with their own policy, locals
                    // and hash, and each step must keep its place.
                    composer.f(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                        e_2.c,
                        androidx.compose.ui.a_2.a_3.l,
                        composer
                    )
                    composer.f(-1323940314)
                    val columnHash = composer.y()
                    val columnLocals = composer.o()
                    // createNode here, and setMeasurePolicy, setLocals and setHash below, are read
                    // once from g_2.a_2 and reused by the header row and both stat rows.
                    val createNode = g_2.a_2.b_4
                    val columnContent = u_2.a(fullWidth)
                    // If composer.D() is not a d_2, ie.b_2.R() runs before the setup continues.
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    // composer.n() chooses between composer.I(createNode) and composer.p(); the
                    // same test also forces the hash step further down.
                    if (composer.n()) {
                        composer.I(createNode)
                    } else {
                        composer.p()
                    }
                    val setMeasurePolicy = g_2.a_2.e
                    m0_2.A(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = g_2.a_2.d_4
                    m0_2.A(composer, columnLocals, setLocals)
                    val setHash = g_2.a_2.f
                    // setHash is applied only when composer.n() is true or the value from
                    // composer.g() differs from columnHash, so an unchanged hash skips the call.
                    if (composer.n() || composer.g() != columnHash) {
                        android.support.v4.media.session.a_2.w(columnHash, composer, columnHash, setHash)
                    }
                    android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)
                    val columnScope = androidx.compose.foundation.layout.u_2.a
                    // detailsVisible is read once and used three ways: it is passed to
                    // DetailsEffect, it hides the expand action when true, and its value drives
                    // x_2.d for the details block.
                    val detailsVisible = m0_2.p(dialog.viewModel.detailsVisible, composer)
                    x0_2.f(DetailsEffect(dialog, detailsVisible), composer)
                    // When i_2.f(composer) is true, the green background gets 0.12 alpha and the
                    // title below is the same green; otherwise the background uses alpha 1.0 and
                    // the title takes the h() color of s0_2.a_5.
                    val headerBackground = androidx.compose.foundation.i_2.b(
                        l2_2.e(modifier, 1.0f),
                        w_2.c(
                            q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_green_500, composer),
                            if (androidx.compose.foundation.i_2.f(composer)) 0.12f else 1.0f
                        ),
                        t0_2.a
                    )
                    // spacingLarge and spacingSmall go as a pair to every y1_2.g call, while
                    // spacingSmall alone also goes to z0_2.y for the header row.
                    val spacingSmall = 8f
                    val spacingLarge = 16f
                    val headerModifier = y1_2.g(headerBackground, spacingLarge, spacingSmall)
                    // The header row gets its policy from z0_2.y with spacingSmall and a_2.a_3.j,
                    // then runs the same setup sequence as the column.
                    val headerPolicy = z0_2.y(spacingSmall, composer, 693286680, androidx.compose.ui.a_2.a_3.j, composer)
                    composer.f(-1323940314)
                    val headerHash = composer.y()
                    val headerLocals = composer.o()
                    val headerContent = u_2.a(headerModifier)
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(createNode)
                    } else {
                        composer.p()
                    }
                    m0_2.A(composer, headerPolicy, setMeasurePolicy)
                    m0_2.A(composer, headerLocals, setLocals)
                    if (composer.n() || composer.g() != headerHash) {
                        android.support.v4.media.session.a_2.w(headerHash, composer, headerHash, setHash)
                    }
                    android.support.v4.media.session.a_2.y(0, headerContent, a3_2(composer), composer, 2058660585)
                    val rowScope = k2_2.a
                    val title = testInfo.title
                    val titleColor: Long
                    // Each branch opens a group with its own key, and the single composer.B()
                    // after the if closes whichever one ran.
                    if (androidx.compose.foundation.i_2.f(composer)) {
                        composer.f(-915985912)
                        titleColor = q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_green_500, composer)
                    } else {
                        composer.f(-915985845)
                        titleColor = (composer.J(s0_2.a_5) as r0_2).h()
                    }
                    composer.B()
                    val titleStyle = a0_2.a(
                        16777211, 0L, 0L, 0L, 0L, null,
                        (composer.J(j8_2.b) as i8_2).i, null, z_2.L, null
                    )
                    // titleModifier uses rowScope.b with 1.0f and true, the same arguments every
                    // stat cell below receives.
                    val titleModifier = rowScope.b(modifier, 1.0f, true)
                    h8_2.b(
                        title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65528
                    )
                    composer.f(-926462202)
                    // The expand action appears only while detailsVisible is false, and it gets
                    // ExpandDetailsAction(dialog) as its first argument and
                    // TestFinishedComposables.expandIcon as its content.
                    if (!(detailsVisible.value as Boolean)) {
                        n3_2.a(
                            ExpandDetailsAction(dialog), null, false, null, TestFinishedComposables.expandIcon,
                            composer, 24576, 14
                        )
                    }
                    // The first B() closes the expand-action group; the next four calls close the
                    // header row's groups, the same four calls that follow the first stats row.
                    composer.B()
                    composer.B()
                    composer.C()
                    composer.B()
                    composer.B()
                    // Only the details block takes the current detailsVisible value; the header
                    // row above is emitted whatever the flag is.
                    x_2.d(
                        columnScope, detailsVisible.value as Boolean, null, null, null, null,
                        TestFinishedComposables.details, composer, 1572870, 30
                    )
                    composer.f(-926461010)
                    // The holders themselves are kept, not their values, so the ErrorView,
                    // pending-text and submit checks read .value again.
                    val isBlocking = dialog.isBlocking
                    val blocking = isBlocking.value as Boolean
                    val pendingLanguage = dialog.pendingLanguage
                    // Stats appear only when not blocking and no language is pending; once
                    // ValueUpdateHandler sets a language, this branch is skipped and the pending
                    // text below shows instead.
                    if (!blocking && pendingLanguage.value as String? == null) {
                        // The remaining value is duration minus the current elapsedTime: duration
                        // 3600 with elapsed 600 passes 3000 to formatDuration, and if elapsed
                        // exceeds duration the negative difference goes through unchanged.
                        val remaining = NumberFormatter.formatDuration(
                            testInfo.duration -
                                (m0_2.p(dialog.viewModel.elapsedTime, composer).value as Number).toLong()
                        )
                        // Only Time Remaining gets an image address; the other stat items pass
                        // null in that position.
                        StatItem.render(
                            y1_2.g(l2_2.e(modifier, 1.0f), spacingLarge, spacingSmall),
                            "Time Remaining",
                            remaining,
                            "https://cdn.app.example/fly/@width/image/clock.png",
                            composer,
                            3126,
                            0
                        )
                        // Counters kept across recompositions and filled in by StatsLoader
                        composer.f(-492369756)
                        // Each of the four blocks reads the next slot with composer.g(), and only
                        // when it equals the empty sentinel h_2.a_2.a is a holder created with
                        // m0_2.w and stored through composer.v, so the four blocks must keep their
                        // order.
                        var attemptedSlot = composer.g()
                        val empty = h_2.a_2.a
                        val policy = s3_2.a
                        if (attemptedSlot === empty) {
                            // attempted, marked and notAttempted start at Int 0.
                            attemptedSlot = m0_2.w(0, policy)
                            composer.v(attemptedSlot)
                        }
                        composer.B()
                        val attempted = attemptedSlot as u1_2
                        composer.f(-492369756)
                        var markedSlot = composer.g()
                        if (markedSlot === empty) {
                            markedSlot = m0_2.w(0, policy)
                            composer.v(markedSlot)
                        }
                        composer.B()
                        val marked = markedSlot as u1_2
                        composer.f(-492369756)
                        var notAttemptedSlot = composer.g()
                        if (notAttemptedSlot === empty) {
                            notAttemptedSlot = m0_2.w(0, policy)
                            composer.v(notAttemptedSlot)
                        }
                        composer.B()
                        val notAttempted = notAttemptedSlot as u1_2
                        composer.f(-492369756)
                        var maxMarksSlot = composer.g()
                        if (maxMarksSlot === empty) {
                            // maxMarks starts at 0.0, so until StatsLoader writes the holders the
                            // four cells show 0, 0, 0 and formatDecimal(0.0).
                            maxMarksSlot = m0_2.w(0.0, policy)
                            composer.v(maxMarksSlot)
                        }
                        composer.B()
                        val maxMarks = maxMarksSlot as u1_2
                        val firstRowModifier = y1_2.g(l2_2.e(modifier, 1.0f), spacingLarge, spacingSmall)
                        composer.f(693286680)
                        // horizontalArrangement and verticalAlignment are shared by both stat
                        // rows, so a change here affects both.
                        val horizontalArrangement = e_2.a
                        val verticalAlignment = androidx.compose.ui.a_2.a_3.i
                        val firstRowPolicy = h2_2.a(horizontalArrangement, verticalAlignment, composer)
                        composer.f(-1323940314)
                        val firstRowHash = composer.y()
                        val firstRowLocals = composer.o()
                        val firstRowContent = u_2.a(firstRowModifier)
                        if (composer.D() !is androidx.compose.runtime.d_2) {
                            ie.b_2.R()
                        }
                        composer.w()
                        if (composer.n()) {
                            composer.I(createNode)
                        } else {
                            composer.p()
                        }
                        m0_2.A(composer, firstRowPolicy, setMeasurePolicy)
                        m0_2.A(composer, firstRowLocals, setLocals)
                        if (composer.n() || composer.g() != firstRowHash) {
                            android.support.v4.media.session.a_2.w(firstRowHash, composer, firstRowHash, setHash)
                        }
                        android.support.v4.media.session.a_2.y(0, firstRowContent, a3_2(composer), composer, 2058660585)
                        // Attempted and Marked fill the first row, and each value goes through
                        // toInt(), so any fraction is dropped before display.
                        StatItem.render(
                            rowScope.b(modifier, 1.0f, true), "Attempted",
                            (attempted.value as Number).toInt().toString(), null, composer, 48, 8
                        )
                        StatItem.render(
                            rowScope.b(modifier, 1.0f, true), "Marked",
                            (marked.value as Number).toInt().toString(), null, composer, 48, 8
                        )
                        composer.B()
                        composer.C()
                        composer.B()
                        composer.B()
                        val secondRowModifier = y1_2.g(l2_2.e(modifier, 1.0f), spacingLarge, spacingSmall)
                        composer.f(693286680)
                        val secondRowPolicy = h2_2.a(horizontalArrangement, verticalAlignment, composer)
                        composer.f(-1323940314)
                        val secondRowHash = composer.y()
                        val secondRowLocals = composer.o()
                        val secondRowContent = u_2.a(secondRowModifier)
                        if (composer.D() !is androidx.compose.runtime.d_2) {
                            ie.b_2.R()
                        }
                        composer.w()
                        if (composer.n()) {
                            composer.I(createNode)
                        } else {
                            composer.p()
                        }
                        m0_2.A(composer, secondRowPolicy, setMeasurePolicy)
                        m0_2.A(composer, secondRowLocals, setLocals)
                        if (composer.n() || composer.g() != secondRowHash) {
                            android.support.v4.media.session.a_2.w(secondRowHash, composer, secondRowHash, setHash)
                        }
                        android.support.v4.media.session.a_2.y(0, secondRowContent, a3_2(composer), composer, 2058660585)
                        // Max Marks keeps its fraction through formatDecimal, unlike the three
                        // integer counts.
                        StatItem.render(
                            rowScope.b(modifier, 1.0f, true), "Max Marks",
                            NumberFormatter.formatDecimal((maxMarks.value as Number).toDouble()),
                            null, composer, 48, 8
                        )
                        StatItem.render(
                            rowScope.b(modifier, 1.0f, true), "Not Attempted",
                            (notAttempted.value as Number).toInt().toString(), null, composer, 48, 8
                        )
                        // z0_2.K(composer) takes the place of the four explicit closing calls used
                        // after the first row.
                        z0_2.K(composer)
                        // StatsLoader receives the dialog, testInfo and all four holders to write
                        // into, and the constant true as the first argument, which never changes
                        // between passes.
                        x0_2.d(
                            true,
                            StatsLoader(dialog, attempted, marked, testInfo, maxMarks, notAttempted, null),
                            composer
                        )
                    }
                    // Closes the stats group; the ErrorView, pending text and submit button each
                    // get their own keyed group after it.
                    composer.B()
                    composer.f(-926456582)
                    // ErrorView and the submit button test the same isBlocking value in opposite
                    // ways, so in any one pass exactly one of them appears.
                    if (isBlocking.value as Boolean) {
                        ErrorView.render(y1_2.f(l2_2.e(modifier, 1.0f), 26f), null, composer, 6, 2)
                    }
                    composer.B()
                    val pendingValue = pendingLanguage.value as String?
                    composer.f(-926456372)
                    // Shown only when a language is pending; this text and the submit button can
                    // appear together, as after ValueUpdateHandler sets a language and clears
                    // blocking.
                    if (pendingValue != null) {
                        h8_2.b(
                            pendingValue, y1_2.f(l2_2.e(modifier, 1.0f), spacingLarge), 0L, 0L, null, null, null, 0L,
                            null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, null, composer,
                            48, 0, 130556
                        )
                    }
                    composer.B()
                    composer.f(-1521540730)
                    if (!(isBlocking.value as Boolean)) {
                        // The button's first argument is dialog::submitTest, and its content is
                        // SubmitButtonContent(dialog), wrapped by b_2.b with key 866063567.
                        e0_2.b(
                            dialog::submitTest,
                            y1_2.j(
                                y1_2.h(l2_2.e(modifier, 1.0f), spacingLarge, 0.0f, 2),
                                0.0f, 0.0f, 0.0f, spacingSmall, 7
                            ),
                            false,
                            u.i_2.a,
                            null,
                            androidx.compose.runtime.internal.b_2.b(composer, 866063567, SubmitButtonContent(dialog)),
                            composer,
                            805306416,
                            476
                        )
                    }
                    // z0_2.M(composer) is the last call in the non-null branch, after every child
                    // of the column.
                    z0_2.M(composer)
                }
            }
        }
    }
}
