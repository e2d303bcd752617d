/*
 * Row-scoped label that renders the localized past_year_question_action_move string;
 * QuestionMenuComposables exposes it as the move menu item.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

val MoveMenuItemLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.past_year_question_action_move
        )
    )
}
