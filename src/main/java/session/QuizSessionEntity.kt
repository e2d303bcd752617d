/*
 * The quiz session row, SessionEntity, under the name its callers use.
 */
package session

typealias QuizSessionEntity = SessionEntity
