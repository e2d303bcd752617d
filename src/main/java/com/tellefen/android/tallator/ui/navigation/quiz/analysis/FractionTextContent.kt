/*
 * Shows the quiz header's subtitle and total as one text line in the form "subtitle/total", with
 * 8dp of top padding. Both values go into a string template as they are, with no formatting.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.QuizDetails

class FractionTextContent(val quiz : QuizDetails):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        Text(text = "${quiz.getHeader().getSubTitle()}/${quiz.getHeader().getTotal()}",modifier = Modifier.padding(top = 8.dp))
    }

}
