/*
 * Rebuilds the view model's group map from its own groups, then opens the preview route with
 * PreviewNavOptions. Navigation waits for the regrouping to finish and happens only if the scope
 * is still active.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.correctWrongNoneGroups
import com.tellefen.android.tallator.models.toGroupMap
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.TestAnalysisViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.navigateToPreviewCoroutine2(
    navController: NavController,
    viewModel: TestAnalysisViewModel
) {
    withContext(Dispatchers.IO) { processQuestionsCoroutine(viewModel) }
    if (isActive) navController.navigate(
        "past-question-test-analysis-preview/{questionId}",
        navOptions(PreviewNavOptions)
    )
}

private suspend fun processQuestionsCoroutine(viewModel: TestAnalysisViewModel) {
    val data = viewModel.groups
    // Grouping is moved to Default as CPU work, while the resulting map is stored back from the IO
    // context.
    val groups = withContext(Dispatchers.Default) {
        data.correctWrongNoneGroups()
    }
    viewModel.updateGroupMap(groups.toGroupMap())
}
