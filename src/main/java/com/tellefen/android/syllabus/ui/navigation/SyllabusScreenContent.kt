/*
 * Composes the syllabus screen from the current value of the fragment's resource state flow. A
 * padded lazy list backed by SyllabusLazyListContent is built only when that state is success or
 * loading. ErrorControllerCompose always follows, receiving the same data and a retry action wired
 * to SyllabusRetryAction, so list, loading rows and error view share one data snapshot per
 * composition.
 */
package com.tellefen.android.syllabus.ui.navigation

import androidx.compose.foundation.layout.b2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.platform.g1_2
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import status.isLoading
import status.isSuccess

class SyllabusScreenContent(
    private val fragment: SyllabusListFragment,
    private val thisApply: g1_2,
) : Function2<androidx.compose.runtime.h_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.h_2, changed: Int) {
        // With changed 2, the mask gives 2 and the body is skipped only when composer.x() is true;
        // with changed 3, the mask gives 3 and the body always runs.
        if ((changed and 11) != 2 || !composer.x()) {
            val data = m0_2.p(fragment.viewState.value.resource.stateFlow, composer).value
            composer.f(2138788354)
            if (data.state.isSuccess() || data.state.isLoading()) {
                // The same value of 8 sets all four padding sides and the gap between items.
                val spacing = 8f
                val arrangement = androidx.compose.foundation.layout.e_2.g(spacing)
                androidx.compose.foundation.lazy.c_2.a(
                    null,
                    null,
                    b2_2(spacing, spacing, spacing, spacing),
                    false,
                    arrangement,
                    null,
                    null,
                    false,
                    SyllabusLazyListContent(data, fragment, thisApply),
                    composer,
                    24960,
                    235,
                )
            }
            composer.B()
            ErrorControllerCompose(
                l2_2.d(androidx.compose.ui.f_2.a_2.c),
                data,
                ErrorController.Builder(
                    null,
                    null,
                    R.string.action_retry,
                    null,
                    SyllabusRetryAction(fragment),
                    479,
                ),
                composer,
                582,
                0,
            )
        } else {
            composer.e()
        }
    }
}
