/*
 * Renders the language picker shown over the test analysis preview with Jetpack Compose, reading
 * everything through the dialog's viewModel. Each invoke takes the analysis from
 * viewModel.analysis.allQuestions and the current language from viewModel.language. It emits
 * nothing unless the state check passes and a TestAnalysis is present. Otherwise it lays out a
 * column holding a header row with CloseDialogLambda, one row per entry of
 * analysis.info.languages, and the warning content. Each language row's modifier wraps a
 * SelectLanguageLambda, which writes that language back to the same viewModel and dismisses the
 * dialog.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.n3_2
import androidx.compose.material.o3_2
import androidx.compose.material.r0_2
import androidx.compose.material.s0_2
import androidx.compose.material.x0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.ui.graphics.t0_2
import com.tellefen.android.core.extensions.toDisplayName
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.jeemainpreparation.app.R

/**
 * Handles the choice of one language row. invoke reads dialog.viewModel.value when it is called,
 * not when the lambda is built. It hands the stored string to viewModel.language.k and only then
 * dismisses, so the view model already holds the new value when the dialog goes away.
 */
class SelectLanguageLambda(
    private val dialog: TestAnalysisPreviewFragment.ChangeLanguageDialog,
    private val language: String
) : () -> Unit {
    override fun invoke() {
        val viewModel = dialog.viewModel.value
        viewModel.language.k(language)
        // dismissAllowingStateLoss still dismisses if the host's state has already been saved,
        // where plain dismiss would throw.
        dialog.dismissAllowingStateLoss()
    }
}

class ChangeLanguageDialogContent(
    private val dialog: TestAnalysisPreviewFragment.ChangeLanguageDialog
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, it: Int) {
        // When it masked with 11 equals 2 and composer.x() returns true, only composer.e() runs
        // and none of the layout below is emitted.
        if ((it and 11) == 2 && composer.x()) {
            composer.e()
        }
        else {
            val groupState = androidx.compose.runtime.m0_2.p(dialog.viewModel.value.analysis.allQuestions, composer)
            // If this check on the state fails, or the data is null, the method emits nothing at
            // all, not even the header, so the dialog shows no content in those cases.
            if (k0.c_2.E(groupState.value.state)) {
                // The cast is to a nullable type, so null passes through, but non-null data of any
                // other type throws ClassCastException.
                val analysis = groupState.value.data as TestAnalysis?
                if (analysis != null) {
                    val language = lb.d_2.N(dialog.viewModel.value.language, composer)
                    val modifier = androidx.compose.ui.f_2.a_2.c
                    val columnModifier = y1_2.j(l2_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 8f, 7)
                    composer.f(-483455358)
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                        androidx.compose.foundation.layout.e_2.c,
                        androidx.compose.ui.a_2.a_3.l,
                        composer
                    )
                    composer.f(-1323940314)
                    val columnHash = composer.y()
                    val columnLocals = composer.o()
                    val constructor = androidx.compose.ui.node.g_2.a_2.b_4
                    val columnContent = androidx.compose.ui.layout.u_2.a(columnModifier)
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(constructor)
                    } else {
                        composer.p()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
                    androidx.compose.runtime.m0_2.A(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.a_2.d_4
                    androidx.compose.runtime.m0_2.A(composer, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.a_2.f
                    if (composer.n() || composer.g() != columnHash) {
                        android.support.v4.media.session.a_2.w(columnHash, composer, columnHash, setHash)
                    }
                    android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)

                    // Header row: title and close button
                    val headerModifier = y1_2.g(
                        androidx.compose.foundation.i_2.b(
                            l2_2.e(modifier, 1.0f),
                            androidx.compose.ui.graphics.w_2.c(
                                q0.b_2.a(R.color.md_green_500, composer),
                                if (androidx.compose.foundation.i_2.f(composer)) 0.12f else 1.0f
                            ),
                            t0_2.a
                        ),
                        16f,
                        8f
                    )
                    val verticalAlignment = androidx.compose.ui.a_2.a_3.j
                    val headerPolicy = z0_2.y(8f, composer, 693286680, verticalAlignment, composer)
                    composer.f(-1323940314)
                    val headerHash = composer.y()
                    val headerLocals = composer.o()
                    val headerContent = androidx.compose.ui.layout.u_2.a(headerModifier)
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(constructor)
                    } else {
                        composer.p()
                    }
                    androidx.compose.runtime.m0_2.A(composer, headerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.m0_2.A(composer, headerLocals, setLocals)
                    if (composer.n() || composer.g() != headerHash) {
                        android.support.v4.media.session.a_2.w(headerHash, composer, headerHash, setHash)
                    }
                    android.support.v4.media.session.a_2.y(0, headerContent, a3_2(composer), composer, 2058660585)
                    val rowScope = k2_2.a
                    val titleColor: Long
                    // The same i_2.f(composer) test also chose 0.12f over 1.0f for the header
                    // modifier. When it is true the title uses md_green_500; otherwise it uses h()
                    // of the value read through composer.J(s0_2.a_5), with a different composer.f
                    // key per branch.
                    if (androidx.compose.foundation.i_2.f(composer)) {
                        composer.f(1514247422)
                        titleColor = q0.b_2.a(R.color.md_green_500, composer)
                    } else {
                        composer.f(1514247489)
                        titleColor = (composer.J(s0_2.a_5) as r0_2).h()
                    }
                    composer.B()
                    // The title and every option text use the same rowScope.b(modifier, 1.0f,
                    // true) call, so changing it in one place alone gives them different
                    // modifiers.
                    h8_2.b(
                        "Change Language", rowScope.b(modifier, 1.0f, true), titleColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, (composer.J(j8_2.b) as i8_2).f, composer, 6, 0, 65528
                    )
                    n3_2.a(CloseDialogLambda(dialog), null, false, null, TestAnalysisComposables.CloseIconComposable, composer, 24576, 14)
                    composer.B()
                    composer.C()
                    composer.B()
                    composer.B()

                    // One row per available language
                    composer.f(-1495931865)
                    // Rows follow the order of analysis.info.languages. An empty list leaves just
                    // the header and the warning content. A language listed twice gets two rows,
                    // and both get 1.0f when it is the current one.
                    for (option in analysis.info.languages) {
                        // Each iteration opens with composer.u under one fixed key and
                        // composer.H(option, language.value), and the loop body ends with
                        // composer.A.
                        composer.u(-1495931789, composer.H(option, language.value))
                        val optionModifier = y1_2.f(
                            androidx.compose.foundation.w_2.c(l2_2.e(modifier, 1.0f), SelectLanguageLambda(dialog, option)),
                            16f
                        )
                        val optionPolicy = z0_2.y(8f, composer, 693286680, verticalAlignment, composer)
                        composer.f(-1323940314)
                        val optionHash = composer.y()
                        val optionLocals = composer.o()
                        val optionConstructor = androidx.compose.ui.node.g_2.a_2.b_4
                        val optionContent = androidx.compose.ui.layout.u_2.a(optionModifier)
                        if (composer.D() !is androidx.compose.runtime.d_2) {
                            ie.b_2.R()
                        }
                        composer.w()
                        if (composer.n()) {
                            composer.I(optionConstructor)
                        } else {
                            composer.p()
                        }
                        androidx.compose.runtime.m0_2.A(composer, optionPolicy, androidx.compose.ui.node.g_2.a_2.e)
                        androidx.compose.runtime.m0_2.A(composer, optionLocals, androidx.compose.ui.node.g_2.a_2.d_4)
                        val optionSetHash = androidx.compose.ui.node.g_2.a_2.f
                        if (composer.n() || composer.g() != optionHash) {
                            android.support.v4.media.session.a_2.w(optionHash, composer, optionHash, optionSetHash)
                        }
                        optionContent.e0(a3_2(composer), composer, 0)
                        composer.f(2058660585)
                        // The element labelled "Selected" gets 1.0f only when option equals
                        // language.value and 0.0f otherwise. For example, with options en and hi
                        // and a current value of hi, only the second row gets 1.0f.
                        o3_2.a(
                            v.f_2.a(),
                            "Selected",
                            androidx.compose.ui.draw.i_2.a(modifier, if (language.value == option) 1.0f else 0.0f),
                            0L,
                            composer,
                            48,
                            8
                        )
                        // The shown text is option.toDisplayName(), but the comparison above and
                        // SelectLanguageLambda both use the raw option string.
                        h8_2.b(
                            option.toDisplayName(), rowScope.b(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                        )
                        composer.B()
                        composer.C()
                        composer.B()
                        composer.B()
                        composer.A()
                    }
                    composer.B()
                    // TestAnalysisComposables.WarningTextComposable is passed to z0_2.L once,
                    // after the last language row, with a value built from x0_2.a_5.
                    z0_2.L(
                        arrayOf(android.support.v4.media.session.a_2.k(composer, 0, x0_2.a_5)),
                        TestAnalysisComposables.WarningTextComposable,
                        composer,
                        56
                    )
                    composer.B()
                    composer.C()
                    composer.B()
                    composer.B()
                }
            }
        }
    }
}
