/*
 * Acts as a click handler wherever a no-argument lambda is expected. Each invocation launches
 * navigateToPreviewCoroutine2 in the supplied scope, so regrouping and navigation stop if that
 * scope is cancelled.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavController
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.TestAnalysisViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GradeCardClickAction(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: TestAnalysisViewModel
) : () -> Unit {

    override fun invoke() {
        scope.launch { navigateToPreviewCoroutine2(navController, viewModel) }
    }
}
