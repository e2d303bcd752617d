/*
 * Supplies the sync screen's description text and start-button label as composable lambdas. Both
 * read string resources, so they follow the app's resource configuration.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellefen.jeemainpreparation.app.R

/**
 * The 8 dp top padding separates the description from what sits above it. The fixed 21 sp line
 * height overrides the one in body2.
 */
val syncDataDescription: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.past_year_question_sync_your_data_description),
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.body2,
        lineHeight = 21.sp
    )
}

val startButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.action_start))
}
