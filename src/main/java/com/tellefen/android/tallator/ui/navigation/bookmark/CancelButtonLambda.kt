/*
 * Shared composable that renders the localized action_cancel string as text, for any content slot
 * with a RowScope receiver.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

val CancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.action_cancel
        )
    )
}
