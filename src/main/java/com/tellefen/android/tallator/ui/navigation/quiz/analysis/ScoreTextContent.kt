package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tallator.models.QuizDetails

class ScoreTextContent(val quiz : QuizDetails):Function2<Composer,Int,Unit>{
    override fun invoke(c: Composer, p2: Int) {
        // When inputs are unchanged and the composer is skipping, the previous text is kept.
        if ((p2 and 11) == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            val extensionInstance = NumberFormatter
            // The score goes through NumberFormatter rather than straight into the text.
            val percent = quiz.getHeader().getScore()
            Text(text = extensionInstance.format(percent),modifier = Modifier.padding(top = 8.dp))

        }
    }

}
