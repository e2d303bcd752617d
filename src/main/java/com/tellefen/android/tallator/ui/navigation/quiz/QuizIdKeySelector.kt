/*
 * Picks a quiz summary's quizId, for use as a key.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.tallator.models.QuizSummary

object QuizIdKeySelector : (QuizSummary) -> String {
    override fun invoke(q: QuizSummary): String {
        return q.quizId
    }

}
