/*
 * On each call that is not skipped, passes a new BackPressLambda for the fragment and the shared
 * navigationIcon to n3_2.a.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.material.n3_2
import androidx.compose.runtime.h_2

class TopBarLambda(private val fragment: TestAnalysisGroupFragment) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // Compose only when something changed or skipping is not possible
        if ((changed and 0b1011) != 2 || !composer.x()) {
            n3_2.a(
                BackPressLambda(fragment), null, false, null,
                TestAnalysisGroupFragmentComposables.navigationIcon, composer, 24576, 14
            )
        } else {
            composer.e()
        }
    }
}
