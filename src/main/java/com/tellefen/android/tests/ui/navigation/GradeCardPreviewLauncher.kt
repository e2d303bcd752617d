/*
 * Runs the answer analysis on a background dispatcher, stores the result in the view model, then
 * navigates to the preview route.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import com.tellefen.android.tests.models.AnalysisUseCase
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navoptions.NavOptionsConfig

class GradeCardPreviewLauncher(private val analysisViewModel: TestAnalysisViewModel, private val navController: NavController, private val test: TestAnalysis) {
    suspend fun CoroutineScope.show() {
        val result = withContext(Dispatchers.Default) {
            // Questions of all sections are flattened in section order before analysis.
            AnalysisUseCase.analyze(test.test.sections.flatMap { it.questions }, test.answers)
        }
        // Skips both the update and the navigation if the calling scope was cancelled during
        // analysis.
        if (isActive) {
            analysisViewModel.updateQuestions(result)
            navController.navigate("test-analysis/preview") {
                NavOptionsConfig.configure(this)
            }
        }
    }
}
