/*
 * Shows a green caption whose text says the chosen maximum number of questions is below the
 * available total, so the questions were split into batches.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

class MaxQuestionsNotice(
    private val maxQuestions: MutableLongState,
    private val totalQuestions: State<Long>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val maxQuestionsValue = maxQuestions.longValue
        // Each noun takes an "s" only for values above one, so 0 and 1 stay singular; with a
        // maximum of 20 and 45 available the text reads "maximum 20 questions but total of 45
        // questions".
        val totalQuestionsSuffix = if (maxQuestions.longValue > 1L) "s" else ""
        val availableQuestions = totalQuestions.value
        val availableSuffix = if (totalQuestions.value > 1L) "s" else ""
        Text(
            text = "You have chose to have maximum $maxQuestionsValue question$totalQuestionsSuffix" +
                " but total of $availableQuestions question$availableSuffix" +
                " available so we have divided questions in multiple batches",
            color = colorResource(R.color.md_green_500),
            style = MaterialTheme.typography.caption
        )
    }
}
