/*
 * Counts the dialog's answered questions in the nested CountSelectedCoroutine, which runs through
 * withContext with s0_2.a, and stores the result in the attempted holder.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.u1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.s0_2
import kotlinx.coroutines.withContext

class AttemptedCountCoroutine(
    private val dialog: QuizFragment.SubmitQuizDialog,
    private val attempted: u1_2<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        attempted.value = withContext(s0_2.a, CountSelectedCoroutine(dialog))
    }

    class CountSelectedCoroutine(
        private val dialog: QuizFragment.SubmitQuizDialog
    ) : suspend (CoroutineScope) -> Int {

        override suspend fun invoke(scope: CoroutineScope): Int {
            // Yields zero when the question list is empty or no question reports being answered.
            return dialog.viewModel.questions.count { it.isAnswered() }
        }
    }
}
