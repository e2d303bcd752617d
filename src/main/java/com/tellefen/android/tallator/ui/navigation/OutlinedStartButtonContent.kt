package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

// Label shown inside an OutlinedButton
val OutlinedStartButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_start))
}
