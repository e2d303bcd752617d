/*
 * Draws the past-year-question take-test action label, read from string resources, as one Text
 * within the caller's row.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

object TakeTestButtonComposable {
    @Composable
    operator fun invoke(item: RowScope) {
        Text(stringResource(R.string.past_year_question_action_take_test))
    }
}
