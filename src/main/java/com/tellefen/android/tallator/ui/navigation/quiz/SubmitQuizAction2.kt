/*
 * Submits the current session's answers to the service, then saves the session locally, and
 * reports null or the service error to the callback.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.PYQQuizSessionDatabase
import requests.QuizRequest

internal suspend fun QuizFragment.QuizViewModel.submitQuizAction(
    onComplete: (ServiceException?) -> Unit
) {
    val request = QuizRequest(session.quizId, session.sessionId, session.userStates)
    try {
        EGPastQuestion.Engine.submitQuiz(request)
        // Runs only after submission succeeds, so a failed submit leaves no local copy.
        PYQQuizSessionDatabase.getInstance().sessionDao().insertSessions(arrayOf(session))
        onComplete(null)
    } catch (error: ServiceException) {
        onComplete(error)
    }
}
