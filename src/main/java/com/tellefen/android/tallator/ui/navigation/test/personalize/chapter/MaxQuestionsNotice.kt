/*
 * Shows a green caption saying that the available questions exceed the chosen maximum and have
 * been split into batches. Both maxQuestions and totalQuestions are read during composition, so a
 * change to either value redraws the text.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.tellefen.jeemainpreparation.app.R
import res.ComposeColorHelper

class MaxQuestionsNotice(
    private val maxQuestions: MutableLongState,
    private val totalQuestions: State<Long>,
) {
    @Composable
    operator fun invoke(self: AnimatedVisibilityScope) {
        Text(
            color = ComposeColorHelper.resolveColor(
                R.color.md_green_500
            ),
            style = MaterialTheme.typography.caption,
            text = "You have chose to have maximum ${maxQuestions.longValue} question${
                if (maxQuestions.longValue > 1L) "s" else ""
            } but total of ${totalQuestions.value} question${
                if (totalQuestions.value > 1L) "s" else ""
            } available so we have divided questions in multiple batches",
        )
    }
}
