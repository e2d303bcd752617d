/*
 * Adapts the preview launch to a no-argument callback. Each invocation launches a new coroutine in
 * the given scope, and that coroutine becomes the receiver of the launcher's show extension.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPreviewAction(private val scope: CoroutineScope, private val analysisViewModel: TestAnalysisViewModel, private val navController: NavController, private val test: TestAnalysis) : () -> Unit {
    override fun invoke() {
        scope.launch {
            with(GradeCardPreviewLauncher(analysisViewModel, navController, test)) {
                show()
            }
        }
    }
}
