/*
 * Answers whether a quiz has an attempt recorded by checking if its quizId is a key in the
 * id-to-date map.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.State
import com.tellefen.android.tallator.models.QuizSummary
import java.util.Date

class AttemptStatusLambda(private val quizMetadata: QuizSummary, private val attemptStatusDelegate: State<Map<String, Date>>) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        // The State is read on each call, so later map updates are seen.
        return attemptStatusDelegate.value.containsKey(quizMetadata.quizId)
    }
}
