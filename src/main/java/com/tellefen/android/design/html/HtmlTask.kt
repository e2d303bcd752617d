/*
 * Runs one of two jobs picked by type. With type 0, task must be a QuestionJSInterface: its
 * question's user state is merged into the stored practice record for that question id, and unless
 * isTop a QuestionStateChangeEvent is handed to c_2.b().e. Any other type casts task to a_2 and
 * calls c with isTop.
 */
package com.tellefen.android.design.html

import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.ui.QuestionStateChangeEvent
import com.google.firebase.installations.a_2
import quiz.question.Question
import wh.c_2
import java.util.Date

class HtmlTask(val type: Int, val task: Any, val isTop: Boolean) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val q = task as QuestionJSInterface
                if (!q.preview) {
                    val localQuestion =
                        q.languageQuestions?.get(q.question.questionId)
                    // Starting from the stored record keeps its other fields; a new
                    // UserPracticeState is used only when no record is found or languageQuestions
                    // is null.
                    val qs = (localQuestion ?: Question.UserPracticeState())
                        .copy(
                            isRight = q.question.userState.isRight,
                            timeSpent = q.question.userState.timeSpent,
                            state = q.question.userState.state,
                            input = q.question.userState.input,
                            selectedOptions = q.question.userState.selectedOptions,
                            marks = q.question.userState.marks,
                            negativeMarks = q.question.userState.negativeMarks
                        )
                    // Only ANSWERED stamps lastAttempted; other states keep the stored time.
                    if (q.question.userState.state == QuestionState.ANSWERED) qs.lastAttempted = Date()
                    q.languageQuestions?.set(q.question.questionId, qs)
                }
                // Runs even in preview mode.
                if (isTop.not()) c_2.b().e(
                    QuestionStateChangeEvent(
                        q.question
                    )
                )
            }
            else -> (task as a_2).c(isTop)
        }
    }
}
