package com.tellefen.android.tests.ui.dialogs

import androidx.compose.runtime.MutableState
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.Test
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Computes the summary numbers shown by [TestFinishedDialog] in the background
 * and publishes each one to its state as soon as it is ready.
 */
class StatsLoader(
    private val dialog: TestFinishedDialog,
    private val attempted: MutableState<Int>,
    private val marked: MutableState<Int>,
    private val data: Test,
    private val maxMarks: MutableState<Double>,
    private val notAttempted: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each value is computed off the main thread, one after another, and its state is set as soon
     * as it is ready, so the dialog fills in step by step.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        attempted.value = withContext(Dispatchers.Default) {
            dialog.viewModel.session.answers.values.count { it.isAttempted }
        }
        marked.value = withContext(Dispatchers.Default) {
            dialog.viewModel.session.answers.values.count { it.isMarked }
        }
        // Sum of the marks of every attempted question; unanswered ones fall back to an empty state.
        maxMarks.value = withContext(Dispatchers.Default) {
            data.sections.sumOf { section ->
                section.questions
                    .filter { question ->
                        (dialog.viewModel.session.answers[question.id] ?: Question.AnswerState(null)).isAttempted
                    }
                    .sumOf { it.marks }
            }
        }
        notAttempted.value = withContext(Dispatchers.Default) {
            // Goes over the test's own questions, unlike the session-wide counts above; a question
            // missing from answers is judged as AnswerState(null).
            val answered = data.sections.sumOf { section ->
                section.questions
                    .map { question ->
                        dialog.viewModel.session.answers[question.id] ?: Question.AnswerState(null)
                    }
                    .count { it.isAttempted }
            }
            // For example, 30 questions with 22 attempted leaves 8.
            data.questionCount - answered
        }
    }
}
