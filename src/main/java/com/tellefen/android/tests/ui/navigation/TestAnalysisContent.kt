/*
 * Builds the analysis screen from the fragment's loader state. ErrorView receives the state on
 * every pass, and c_2.a is added only when isSuccess holds; its content block then adds five
 * entries from the loaded data. navController, fragment and fm are not used here; they are only
 * passed on into those entries. When the changed check fails and composer.x() is true, only
 * composer.e() runs.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.f_2
import androidx.navigation.i_2
import androidx.fragment.app.x_2
import com.tellefen.android.design.views.ErrorView
import uistate.isSuccess

internal class TestAnalysisContent(
    private val fragment: TestAnalysisFragment,
    private val navController: i_2,
    private val fm: x_2,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0x0000000B != 0x00000002 || !composer.x()) {
            val testAnalysis = fragment.initialValue.value.loader.state
            // collectAsState comes from m0_2.p over loader.state, and ErrorView, the isSuccess
            // check and the content block all read its value.
            val collectAsState = m0_2.p(testAnalysis, composer)
            ErrorView(
                modifier = l2_2.d(f_2.a_2.c),
                state = collectAsState.value,
                composer = composer,
                changed = 70,
            )
            if (isSuccess(collectAsState.value)) {
                c_2.a(
                    modifier = l2_2.d(f_2.a_2.c),
                    contentPadding = y1_2.a(0.0f, 8f, 1),
                    verticalArrangement = e_2.g(8f),
                    content = {
                        val section = collectAsState.value.data
                        if (section != null) {
                            // The entries are added in this fixed order, each tagged by a distinct
                            // string. Null data adds none of them, so a success state without data
                            // leaves c_2.a empty.
                            android.support.v4.media.session.a_2.f(this, "info-card", b_2.c(1405399773, AnalysisItem(section), true), 2)
                            android.support.v4.media.session.a_2.f(this, "grade-card", b_2.c(-193471916, AnalysisItemContent(navController, section, fragment), true), 2)
                            android.support.v4.media.session.a_2.f(this, "analysis-card", b_2.c(-1204137963, NavigationItemContent(navController), true), 2)
                            // The section heading is passed as Options.sectionTitle directly, not
                            // wrapped through b_2.c like the other four entries.
                            android.support.v4.media.session.a_2.f(this, "section-analysis", Options.sectionTitle, 2)
                            android.support.v4.media.session.a_2.f(this, "sections-card", b_2.c(1069497239, AnalysisActionsItemContent(section, navController, fragment, fm), true), 2)
                        }
                    },
                    composer = composer,
                    changed = 24966,
                )
            }
        } else {
            composer.e()
        }
    }
}
