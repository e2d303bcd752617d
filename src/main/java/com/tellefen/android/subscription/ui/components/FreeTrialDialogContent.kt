package com.tellefen.android.subscription.ui.components

import androidx.compose.material.Text
import androidx.compose.material.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Composable function for the free trial dialog's button, which dismisses the dialog.
 *
 * @param freeTrialDialog State for controlling the visibility of the dialog.
 */
@Composable
internal fun FreeTrialDialogContent(freeTrialDialog: MutableState<Boolean>) {
    // Keyed on the state holder, so recompositions reuse one callback instance, and a new one is
    // built only when a different holder is passed.
    val onClick = remember(freeTrialDialog) { DismissFreeTrialDialog(freeTrialDialog) }
    e0_2.c(onClick) {
        Text(stringResource(R.string.subscription_ui_ok))
    }
}
