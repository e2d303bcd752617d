/*
 * Click handler object: each call launches a coroutine in the given scope that runs
 * NavigateToPreviewSuspend, so onClick returns without waiting.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavController
import com.tellefen.android.tallator.models.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchNavigateLambda(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    private val questions: List<Question>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The launched coroutine's own scope is passed so the navigate step can check this
            // coroutine is still active.
            NavigateToPreviewSuspend(navController, viewModel, questions)(this)
        }
    }
}
