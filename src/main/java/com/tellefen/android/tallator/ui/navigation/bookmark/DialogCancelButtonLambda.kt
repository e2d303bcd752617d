/*
 * Renders the same action_cancel string as CancelButtonLambda; QuestionMenuComposables exposes it
 * separately as dialogCancelButtonLambda for the dialog's cancel slot.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

val DialogCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.action_cancel
        )
    )
}
