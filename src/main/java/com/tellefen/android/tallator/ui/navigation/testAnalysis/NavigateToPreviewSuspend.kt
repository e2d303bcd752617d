/*
 * Stores a group's questions in the view model as preview questions, then opens the preview route.
 * The load runs on the IO dispatcher, navigation waits for it, and every navigation uses one
 * shared options configurator.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.mapQuestions
import com.tellefen.android.tallator.models.toPreviewQuestions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navigation.NavOptionsConfig

/**
 * Hands the questions to the view model on the IO dispatcher, then opens the preview screen.
 */
class NavigateToPreviewSuspend(
    private val navController: NavController,
    private val viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    private val questions: List<Question>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // withContext suspends until the mapping and setPreviewQuestions finish, so the preview
        // screen never opens before its questions are set.
        withContext(Dispatchers.IO) {
            LoadQuestionsSuspend(viewModel, questions)()
        }

        // Navigate only if scope is still active
        if (coroutineScope.isActive) {
            // navOptions builds a fresh options object by running NavOptionsLambda.INSTANCE on a
            // new builder.
            navController.navigate(
                "past-question-test-analysis-preview/{questionId}",
                navOptions(NavOptionsLambda.INSTANCE)
            )
        }
    }

    /**
     * Function object that delegates all option setup to NavOptionsConfig.configure; one INSTANCE
     * is reused.
     */
    class NavOptionsLambda : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            NavOptionsConfig.configure(builder)
        }

        companion object {
            val INSTANCE = NavOptionsLambda()
        }
    }

    class LoadQuestionsSuspend(
        private val viewModel: TestAnalysisFragment.TestAnalysisViewModel,
        private val questions: List<Question>
    ) {

        /**
         * Questions pass through mapQuestions, then toPreviewQuestions, and the result goes to the
         * view model.
         */
        suspend operator fun invoke() {
            viewModel.setPreviewQuestions(
                toPreviewQuestions(
                    mapQuestions(questions)
                )
            )
        }
    }
}
