/*
 * Composable that draws a question's 1-based number centered inside its parent, which in the pager
 * content is the 35dp circle surface tinted by the question's result.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.tellefen.android.tallator.models.Question

/**
 * Centered 1-based question number; in dark theme it uses the result color.
 */
class QuestionNumberLambda(
    private val question: Question,
    private val isDarkTheme: Boolean,
    private val color: Color
) {

    @Composable
    operator fun invoke() {
        // fillMaxSize with centered arrangement and alignment puts the number in the middle of the
        // circle.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // qNo is treated as 0-based, so qNo 0 shows "1". In dark theme the circle is the
            // result color at 0.12 alpha, so the text takes the full result color instead.
            Text(
                text = (question.question.qNo + 1).toString(),
                color = if (isDarkTheme) color else MaterialTheme.colors.h(),
                modifier = Modifier,
                textAlign = TextAlign.Center
            )
        }
    }
}
