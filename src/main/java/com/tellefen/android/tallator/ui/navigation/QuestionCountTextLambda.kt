/*
 * Shows how many questions the given groups hold as body1 text with 8dp top padding, counting the
 * flattened question list on each composition.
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

class QuestionCountTextLambda(
    private val questions: UiState<out List<QuestionGroup>, out ServiceException>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val data = questions.data
        // Null data counts as an empty list and shows "0". If flattening yields five questions,
        // the text is "5".
        val count = flattenGroupQuestions(data ?: emptyList()).size.toString()
        Text(count, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body1)
    }
}
