/*
 * Wraps quiz submission as a no-argument callable that starts it in a coroutine and returns at
 * once; the result arrives only through onComplete.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitQuizLauncher(
    private val scope: CoroutineScope?,
    private val viewModel: QuizFragment.QuizViewModel,
    private val onComplete: (ServiceException?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Falls back to the view model's scope when no scope is given
        (scope ?: viewModel.viewModelScope)
            .launch {
                viewModel.submitQuizAction(onComplete)
            }
    }
}
