/*
 * Gathers every question from all sections of a test whose answer state counts as marked. It
 * computes the list through i0_2.B on the s0_2.a dispatcher, then stores it in markedQuestions.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.u1_2
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.s0_2

suspend fun LoadMarkedQuestions(
    test: TestAnalysis,
    markedQuestions: u1_2<List<Question>>,
) {
    markedQuestions.setValue(
        i0_2.B(
            s0_2.a,
        ) {
            test.test.sections
                .flatMap { it.questions }
                .filter {
                    // A question with no saved answer is checked as AnswerState(null) rather than
                    // being dropped.
                    val answer =
                        test.answers[it.id]
                            ?: Question.AnswerState(null)
                    Question.isMarked(answer)
                }
        },
    )
}
