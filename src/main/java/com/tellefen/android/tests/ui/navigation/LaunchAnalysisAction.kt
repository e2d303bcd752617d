/*
 * A no-argument callback that launches TestAnalysisNavigateCoroutine in the given scope, giving it
 * the view model, navigation controller and test. invoke returns at once, and the work continues
 * in that scope.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.i_2
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.i0_2

class LaunchAnalysisAction(
    private val scope: f0_2,
    private val analysisViewModel: TestAnalysisViewModel,
    private val navController: i_2,
    private val test: TestAnalysis,
) : () -> Unit {
    override fun invoke() {
        i0_2.t(scope, null, null,
            TestAnalysisNavigateCoroutine(analysisViewModel, navController, test, null), 3)
    }
}
