/*
 * Regroups the marked questions and then opens the preview route. The list is read from the
 * Compose State, grouped into correct, wrong and none, and stored in the view model on the IO
 * dispatcher. Navigation runs only after that, back on the caller's context.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.TestAnalysisViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.navigateMarkedCoroutine(
    navController: NavController,
    viewModel: TestAnalysisViewModel,
    markedQuestions: State<List<Question>>
) {
    withContext(Dispatchers.IO) { reloadMarkedQuestionsCoroutine(viewModel, markedQuestions) }
    // Skipping navigation after cancellation keeps a screen that has already gone from pushing the
    // preview.
    if (isActive) navController.navigate(
        "past-question-test-analysis-preview/{questionId}",
        navOptions(MarkedNavOptions)
    )
}

private fun reloadMarkedQuestionsCoroutine(
    viewModel: TestAnalysisViewModel,
    markedQuestions: State<List<Question>>
) {
    viewModel.updateGroupMap(markedQuestions.value.groupCorrectWrongNone().toGroupMap())
}
