/*
 * Shows the sum of the marks of all questions in the given question groups as body1 text with 8dp
 * top padding. The sum is recomputed on each composition from the UiState passed in.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions

class AverageScoreTextLambda(
    private val questions: UiState<out List<QuestionGroup>, out ServiceException>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val data = questions.data
        var total = 0.0
        // Null data becomes an empty list, which shows "0.0". Marks of 2 and 3.5 show "5.5".
        for (question in flattenGroupQuestions(data ?: emptyList())) {
            total += question.marks
        }
        val totalText = total.toString()
        Text(totalText, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body1)
    }
}
