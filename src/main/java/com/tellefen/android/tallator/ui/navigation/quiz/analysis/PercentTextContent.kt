/*
 * Displays the quiz header's percentage followed by a percent sign, with 8dp of top padding, so a
 * value of 75 renders as "75%".
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.QuizDetails

class PercentTextContent(val quiz : QuizDetails):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        // The value is not rounded or formatted here before the sign is appended.
        val percent = quiz.getHeader().getPercentage()
        Text(text = "$percent%",modifier = Modifier.padding(top = 8.dp))
    }

}
