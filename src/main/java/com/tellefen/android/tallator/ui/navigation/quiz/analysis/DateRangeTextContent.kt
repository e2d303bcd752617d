/*
 * Renders the quiz header's from and to values as one text line, each passed through
 * NumberFormatter.format and joined by a slash, with 8dp of top padding.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tallator.models.QuizDetails

class DateRangeTextContent(val quiz:QuizDetails):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        // The from value sits left of the slash and the to value sits right of it.
        val formatDate = NumberFormatter.format(quiz.getHeader().getFrom()) + "/" + NumberFormatter.format(quiz.getHeader().getTo())
        Text(text = formatDate,modifier = Modifier.padding(top = 8.dp))
    }

}
