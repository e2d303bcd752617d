package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.jeemainpreparation.app.R
import androidx.compose.ui.res.stringResource

/** Label inside the outlined start button. */
internal val StartButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_start))
}
