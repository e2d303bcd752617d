/*
 * Shows "Start Quiz" when no previous session exists and "Resume Quiz" otherwise, the same rule
 * QuizActionsComposable applies to unattempted quizzes.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import session.QuizSessionEntity

class StartResumeLabelComposable(
    private val oldSession: State<QuizSessionEntity?>,
) {
    @Composable
    operator fun invoke() {
        Text(if(oldSession.value == null) "Start Quiz" else "Resume Quiz")
    }
}
