/*
 * Shows the localized practice action label as a button's row content.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

object PracticeButtonContent {
    @Composable
    operator fun invoke(item: RowScope) {
        Text(stringResource(R.string.past_year_question_action_practice))
    }
}
