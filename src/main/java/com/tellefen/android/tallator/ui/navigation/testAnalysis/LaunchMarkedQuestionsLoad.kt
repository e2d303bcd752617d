/*
 * Turns the start of a coroutine into a plain no-argument callback: calling it launches
 * NavigateMarkedCoroutine in the held scope, with the nav controller, the view model and the
 * marked-question state.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.tellefen.android.tallator.models.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchMarkedQuestionsLoad(
    val scope: CoroutineScope,
    val navController: NavController,
    val viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    val markedQuestions: MutableState<List<Question>>
): () -> Unit {
    override fun invoke() {
        // The Job that launch returns is dropped, so this coroutine can only be cancelled through
        // scope.
        scope.launch(block = NavigateMarkedCoroutine(navController, viewModel, markedQuestions))
    }
}
