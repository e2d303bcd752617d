package session

import quiz.question.Question
import java.util.Date

/**
 * A quiz in progress, one row of the `sessions` table (PYQQuizSessionDatabase): the resume point,
 * the time spent of the time allotted (ms) and the user's state per question id. The screens name
 * the same fields after what they show (id, timeLeft, timeAllotted, currentQuestionId).
 */
data class SessionEntity(
    @JvmField val quizId: String,
    @JvmField val title: String,
    @JvmField val lastQuestionId: String,
    @JvmField val language: String = "en",
    @JvmField val timeSpent: Long = 0,
    @JvmField val maxTime: Long = 0,
    @JvmField val userStates: Map<String, Question.UserState> = emptyMap(),
    @JvmField val startedAt: Date = Date(),
    @JvmField val lastUpdatedAt: Date = Date(),
) {
    /** A new session of a quiz: its first question, nothing spent of [maxTime]. */
    constructor(quizId: String, title: String, lastQuestionId: String, maxTime: Long) :
        this(quizId, title, lastQuestionId, "en", 0, maxTime)

    val id get() = quizId
    val sessionId get() = quizId
    val subtitle get() = language
    val timeLeft get() = timeSpent
    val timeAllotted get() = maxTime
    val currentQuestionId get() = lastQuestionId

    fun copy(timeLeft: Long, currentQuestionId: String) =
        copy(timeSpent = timeLeft, lastQuestionId = currentQuestionId, lastUpdatedAt = Date())
}
