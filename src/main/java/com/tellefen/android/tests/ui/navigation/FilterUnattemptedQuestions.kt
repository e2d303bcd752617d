/*
 * Lists the questions of one test section not marked as attempted, each paired with its zero-based
 * index in that section. For example, if only the first two are unattempted, the result has
 * indices 0 and 1.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis

private class FilterUnattemptedQuestions(
    private val analysis: TestAnalysis,
    private val position: Int,
) {
    operator fun invoke(): List<Pair<Int, Question>> {
        val list = arrayListOf<Pair<Int, Question>>()
        // A question without a stored answer is judged by the default AnswerState(null).
        analysis.test.sections
            .get(position)
            .questions
            .forEachIndexed { index, question ->
                val answer =
                    analysis.answers
                        .getOrElse(
                            question.id,
                        ) { Question.AnswerState(null) }
                if (!answer.isAttempted) {
                    list.add(index to question)
                }
            }
        return list
    }
}
