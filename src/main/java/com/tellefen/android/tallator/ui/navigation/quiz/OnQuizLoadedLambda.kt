/*
 * Once the UI state holds quiz data, hands it to the prepare view model's loadQuiz in a coroutine
 * tied to the fragment's view lifecycle.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuizWithQuestions
import kotlinx.coroutines.launch

class OnQuizLoadedLambda(
    private val quizData: State<UiState<QuizWithQuestions, ServiceException>>,
    private val fragment: PrepareQuizFragment
) {
    operator fun invoke() {
        // With no data yet, nothing is launched. The coroutine is cancelled if the view is
        // destroyed before loadQuiz finishes.
        quizData.value.data?.let { quizData ->
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.value.loadQuiz(quizData)
            }
        }
    }
}
