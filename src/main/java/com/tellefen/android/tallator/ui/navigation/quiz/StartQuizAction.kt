/*
 * Ensures a stored session exists for the quiz, then navigates to its quiz screen. The lookup is
 * by quizId. A new session is inserted only when none is found, so an existing session is left
 * unchanged.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigate
import com.tellefen.android.tallator.database.PYQQuizSessionDatabase
import com.tellefen.android.tallator.models.QuizWithQuestions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import quizsession.QuizSessionEntity

class StartQuizAction(private val quiz: QuizWithQuestions,private val fragment:PrepareQuizFragment) {
    suspend fun run(scope:CoroutineScope) {
        val quizSessionDao = PYQQuizSessionDatabase.getInstance().sessionDao()
        val session = quizSessionDao.getSessionById(quiz.quizId)
        if (session == null) {
            // A new session starts at the first question, so questions must be non-empty; first()
            // throws on an empty list.
            val session = QuizSessionEntity(
                quiz.quizId, quiz.title, quiz.questions.first().id,
                quiz.timeAllotted
            )
            quizSessionDao.insertSessions(arrayOf(session))
        }

        // Navigation is skipped if the scope was cancelled during the database work. For example,
        // quizId "abc" gives the route "pyq/quiz/abc".
        if (scope.isActive) {
            navigate(
                fragment.findNavController(),
                "pyq/quiz/{id}".replace("{id}",quiz.quizId)
            )
        }
    }

}
