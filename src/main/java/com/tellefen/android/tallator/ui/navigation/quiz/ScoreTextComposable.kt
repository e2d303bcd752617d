/*
 * Shows the loaded quiz's questionCount as text, using the same style as DateTextComposable.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.Text
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuizWithQuestions

class ScoreTextComposable(
    private val quizData: State<UiState<QuizWithQuestions, ServiceException>>,
) {
    @Composable
    operator fun invoke(){
        // When the state holds no data, answered is null and "0" is shown, unlike
        // DateTextComposable, which falls back to an empty string.
        val answered: String? = quizData.value.data?.questionCount
            ?.toString()

        Text(
            text = answered ?: "0",
            style = j8_2.b.current.l
        )
    }
}
