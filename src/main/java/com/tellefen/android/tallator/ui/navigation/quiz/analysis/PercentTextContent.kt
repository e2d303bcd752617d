package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.QuizDetails

class PercentTextContent(val quiz : QuizDetails):Function2<Composer,Int,Unit>{
    override fun invoke(c: Composer, p2: Int) {
        if ((p2 and 11) == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // The header value gets a percent sign and nothing else, so 75 shows as "75%".
            val percent = quiz.getHeader().getPercentage()
            Text(text = "$percent%",modifier = Modifier.padding(top = 8.dp))
        }
    }

}
