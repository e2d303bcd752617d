package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.f_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions

/**
 * Displays the sum of marks over all flattened questions.
 */
class AverageScoreTextLambda(
    private val questions: UiState<out List<QuestionGroup>, out ServiceException>,
) : (h_2, Int) -> Unit {
    override operator fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val data = questions.data
            // The total starts at 0.0, so null or empty data shows "0.0". Marks 4 and 2.5 give
            // "6.5", and a whole total such as 8 shows as "8.0".
            var total = 0.0
            for (question in flattenGroupQuestions(data ?: emptyList())) {
                total += question.marks
            }
            val totalText = total.toString()
            val style = (composer.J(j8_2.b) as i8_2).i
            h8_2.b(
                totalText,
                androidx.compose.foundation.layout.y1_2.j(f_2.a_2.c, 0.0f, 8f, 0.0f, 0.0f, 13),
                0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                style,
                composer,
                48,
                0,
                65532,
            )
        }
    }
}
