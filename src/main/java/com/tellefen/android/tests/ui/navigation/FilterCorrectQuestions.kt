/*
 * Lists the questions of one test section that were attempted and answered correctly, in section
 * order. Each is paired with its zero-based index within that section.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis

private class FilterCorrectQuestions(
    private val analysis: TestAnalysis,
    private val position: Int,
) {
    operator fun invoke(): List<Pair<Int, Question>> {
        val list = arrayListOf<Pair<Int, Question>>()
        // A position outside the sections list throws. A question with no entry in answers is
        // checked against AnswerState(null) instead.
        analysis.test.sections
            .get(position)
            .questions
            .forEachIndexed { index, question ->
                val answer =
                    analysis.answers
                        .getOrElse(
                            question.id,
                        ) { Question.AnswerState(null) }
                if (answer.isAttempted && answer.isCorrect) {
                    list.add(index to question)
                }
            }
        return list
    }
}
