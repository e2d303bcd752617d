/*
 * Lists the questions of one test section that were attempted but not answered correctly, each
 * with its zero-based index in that section. Unattempted questions are left out.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis

private class FilterWrongQuestions(
    private val analysis: TestAnalysis,
    private val position: Int,
) {
    operator fun invoke(): List<Pair<Int, Question>> {
        val list = arrayListOf<Pair<Int, Question>>()
        // An out-of-range position throws. Missing answers fall back to AnswerState(null) before
        // the check.
        analysis.test.sections
            .get(position)
            .questions
            .forEachIndexed { index, question ->
                val answer =
                    analysis.answers
                        .getOrElse(
                            question.id,
                        ) { Question.AnswerState(null) }
                if (answer.isAttempted && !answer.isCorrect) {
                    list.add(index to question)
                }
            }
        return list
    }
}
