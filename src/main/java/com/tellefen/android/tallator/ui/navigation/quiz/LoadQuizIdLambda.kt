/*
 * Reads the quiz id from the fragment's arguments and asks the view model to load it in a
 * coroutine on the view model's scope.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadQuizIdLambda(
    private val fragment: PrepareQuizFragment
) {
    operator fun invoke() {
        val viewModel = fragment.viewModel.value
        // The "id" argument is a precondition: requireArguments or !! throws if the arguments or
        // the key are missing.
        val quizId = fragment.requireArguments().getString("id")!!

        viewModel.viewModelScope.launch {
            viewModel.loadQuizId(quizId)
        }
    }
}
