/*
 * Shows the quiz's allotted time as text, formatted by formatDuration and read from the quiz UI
 * state, so the text updates when that state changes.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.Text
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.formatDuration
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuizWithQuestions

class DateTextComposable(
    private val quizData: State<UiState<QuizWithQuestions, ServiceException>>,
) {
    @Composable
    operator fun invoke(){
        // When the state holds no data, timeAlloted is null and orEmpty renders an empty string
        // rather than a placeholder.
        val timeAlloted: String? = quizData.value.data
            ?.let { it.timeAllotted.formatDuration() }

        Text(
            text = timeAlloted.orEmpty(),
            style = j8_2.b.current.l
        )
    }
}
