/*
 * Gives session.SessionEntity a name among this package's models.
 */
package com.tellefen.android.tallator.models

typealias QuizSessionEntity = session.SessionEntity
