/*
 * Turns a quiz summary into its quizId string, nothing more.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.tallator.models.QuizSummary

object  QuizIdMapper : (QuizSummary) -> String{
    override fun invoke(q: QuizSummary): String {
        return q.quizId
    }
}
