package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.State as p3_2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend block and ignores its scope; zero or negative time left both block dismissal.
 */
class CancelableTimerCoroutine(
    private val dialog: QuizFragment.SubmitQuizDialog,
    private val timeLeft: p3_2<Long>,
) : suspend (CoroutineScope) -> Unit {

    // The dialog can only be dismissed while quiz time is still left.
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.setCancelable(timeLeft.value > 0L)
    }

}
