package com.tellefen.android.tallator.models

import com.tellefen.android.tallator.database.entity.TallaTorTest
import quiz.question.Question

/**
 * The answer state of every question of a finished session, by question id (a test's `userState`).
 * Each state is a copy, so later edits on the questions leave the test unchanged.
 */
class ProfileUpdateImpl(private val sections: List<QuestionGroup>) {
    fun loadUserState(): Map<String, Question.UserState> {
        val userState = LinkedHashMap<String, Question.UserState>()
        for (question in sections.flatMap { it.questions }) {
            userState[question.questionId] =
                question.userState.copy(selectedIndex = question.userState.selectedIndex.toMutableList())
        }
        return userState
    }
}

/**
 * The performance of a finished session: counts, marks got and lost (the question's own marks
 * when the answer check gave none), the marks at stake, the time spent and the accuracy. The
 * caller sets maxTime.
 */
class PerformanceLoader(private val sections: List<QuestionGroup>) {
    fun loadPerformance(): TallaTorTest.Performance {
        val performance = TallaTorTest.Performance()
        for (question in sections.flatMap { it.questions }) {
            performance.totalQuestions++
            performance.maxPositiveMarks += question.effectiveMarks
            performance.maxNegativeMarks += question.effectiveNegMarks
            performance.timeTaken += question.userState.timeSpent
            if (question.isAttempted) {
                performance.attempt++
                if (question.userState.isRight) {
                    performance.correct++
                    performance.positiveMarks += question.effectiveMarks
                } else {
                    performance.wrong++
                    performance.negativeMarks += question.effectiveNegMarks
                }
            } else {
                performance.unAttempt++
            }
        }
        performance.accuracy = performance.accuracyPercentage
        return performance
    }
}

/** The sections of a finished session as stored in a test: each group's title and question ids. */
class SectionLoader(private val sections: List<QuestionGroup>) {
    fun loadSections(): List<TallaTorTest.Group> =
        sections.map { group -> TallaTorTest.Group(group.title, group.questions.map { it.questionId }) }
}
