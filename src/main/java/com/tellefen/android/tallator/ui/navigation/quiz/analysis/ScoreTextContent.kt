/*
 * Shows the quiz header's score, passed through NumberFormatter.format, as one text line with 8dp
 * of top padding.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tallator.models.QuizDetails

class ScoreTextContent(val quiz : QuizDetails):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        val extensionInstance = NumberFormatter
        // Despite the variable's name, this holds the header's score, not a percentage.
        val percent = quiz.getHeader().getScore()
        Text(text = extensionInstance.format(percent),modifier = Modifier.padding(top = 8.dp))

    }

}
