/*
 * Shows the loaded quiz's subtitle and its formatted time as two texts, each showing an empty
 * string while no data is present.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuizDetails
import dates.formatDate

@Composable
fun ResultSubtitleContent(result: State<UiState<QuizDetails, ServiceException>>) {
    Text(
        result.value.data
            ?.subTitle
            ?: ""
    )

    // orEmpty turns a null anywhere in the chain into an empty string.
    Text(
        result.value.data
            ?.time
            ?.formatDate()
            .orEmpty()
    )
}
