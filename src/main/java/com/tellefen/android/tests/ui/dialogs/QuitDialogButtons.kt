/*
 * Holds the label lambdas for the two QuitTestDialog buttons. Each one is a RowScope composable,
 * so it can be passed straight in as a Material Button's content parameter.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Class for providing buttons of QuitTestDialog
 */

object QuitDialogButtons {
    val CancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.action_cancel),
        )
    }

    val YesButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.action_yes),
        )
    }
}
