package com.tellefen.android.tests.models

import kotlinx.coroutines.CoroutineScope

/** How the user did in one section of an attempt. */
data class AnalysisSubject(
    val score: Double = 0.0,
    val maxScore: Double = 0.0,
    val averageScore: Double = 0.0,
    val percentage: Double = 0.0,
    val timeTaken: Long = 0,
    val totalTime: Long = 0,
    val performance: Performance = Performance()
)

/** Counts of a group of questions' answers. */
data class Performance(
    val correct: Int = 0,
    val incorrect: Int = 0,
    val notAttempted: Int = 0,
    val topperCorrect: Int = 0
)

/** Works out [section]'s result from the attempt's [answers] (an average, when given, is subtracted from nothing). */
class PerformanceComputation(
    private val section: Test.TestSection,
    private val answers: Map<String, Question.AnswerState>,
    private val average: Double?
) : suspend (CoroutineScope) -> AnalysisSubject {
    override suspend fun invoke(scope: CoroutineScope): AnalysisSubject {
        val states = section.questions.map { answers[it.id] ?: Question.AnswerState() }
        val score = states.sumOf { it.marks - it.negativeMarks }
        val maxScore = section.questions.sumOf { it.marks }
        return AnalysisSubject(
            score = score,
            maxScore = maxScore,
            averageScore = average ?: 0.0,
            percentage = if (maxScore > 0) Math.round(score * 1000 / maxScore) / 10.0 else 0.0,
            timeTaken = states.sumOf { it.timeTaken },
            totalTime = section.questions.sumOf { it.timeAllotted },
            performance = Performance(
                states.count { it.isAttempted && it.isCorrect },
                states.count { it.isAttempted && !it.isCorrect },
                states.count { !it.isAttempted }
            )
        )
    }
}

/** Groups an attempt's questions by how they were answered. */
object AnalysisUseCase {
    fun groupQuestions(questions: List<Question>, answers: Map<String, Question.AnswerState>): Map<String, List<Question>> =
        questions.groupBy {
            val state = answers[it.id]
            when {
                state == null || !state.isAttempted -> "Not Attempted"
                state.isCorrect -> "Correct"
                else -> "Wrong"
            }
        }

    fun analyze(questions: List<Question>, answers: Map<String, Question.AnswerState>) = groupQuestions(questions, answers)
}

