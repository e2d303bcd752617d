/*
 * Lets quiz-session code use session.SessionEntity under its own name.
 */
package quizsession

typealias QuizSessionEntity = session.SessionEntity
