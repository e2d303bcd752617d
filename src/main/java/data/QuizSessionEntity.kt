/*
 * Lets code in package data use session.SessionEntity under the name QuizSessionEntity.
 */
package data

typealias QuizSessionEntity = session.SessionEntity
