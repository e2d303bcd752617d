package com.tellefen.android.tallator.models

import com.tellefen.android.core.extensions.NumberFormatter
import quiz.question.Question

/** One group of a test's questions as they were answered: counts, accuracy, marks and times. */
data class TestAttemptResult(val title: String, val questions: List<Question>) {
    val questionResults get() = questions
    val totalQuestions get() = questions.size
    val attempted get() = questions.count { it.isAttempted }
    val correct get() = questions.count { it.isAttempted && it.userState.isRight }
    val wrong get() = attempted - correct
    val unattempted get() = totalQuestions - attempted

    /** Accuracy: right answers per attempted question, in percent. */
    val percentage get() = if (attempted == 0) 0 else correct * 100 / attempted
    val positiveMarks get() = questions.filter { it.isAttempted && it.userState.isRight }.sumOf { it.effectiveMarks }
    val negativeMarks get() = questions.filter { it.isAttempted && !it.userState.isRight }.sumOf { it.effectiveNegMarks }
    val maxMarks get() = NumberFormatter.format(questions.sumOf { it.marks })

    /** The time spent on the questions and the time they allow, in ms. */
    val startTime get() = questions.sumOf { it.userState.timeSpent }
    val endTime get() = questions.sumOf { it.timeAllotted }
}

/**
 * The questions of these groups that pass [initialFilter], split by [keySelector] in first-seen
 * order: one result per key, titled [filterKey] of it, holding the questions [filterMatcher] matches.
 */
fun <K> List<QuestionGroup>.runInContext(
    keySelector: (Question) -> K,
    filterKey: (K) -> String,
    filterMatcher: (K, Question) -> Boolean,
    initialFilter: (Question) -> Boolean
): List<TestAttemptResult> {
    val questions = flattenGroupQuestions(this).filter(initialFilter)
    return questions.map(keySelector).distinct().map { key -> TestAttemptResult(filterKey(key), questions.filter { filterMatcher(key, it) }) }
}
