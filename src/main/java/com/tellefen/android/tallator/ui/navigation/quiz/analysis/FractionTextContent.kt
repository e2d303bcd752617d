package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.QuizDetails

class FractionTextContent(val quiz : QuizDetails):Function2<Composer,Int,Unit>{
    override fun invoke(c: Composer, p2: Int) {
        if ((p2 and 11) == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // Shows subtitle over total with no spaces, so "12" and 20 give "12/20".
            Text(text = "${quiz.getHeader().getSubTitle()}/${quiz.getHeader().getTotal()}",modifier = Modifier.padding(top = 8.dp))
        }
    }

}
