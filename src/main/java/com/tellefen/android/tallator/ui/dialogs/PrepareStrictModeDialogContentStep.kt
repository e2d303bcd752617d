package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.ui.components.airplaneModeWarning

/** The note that the strict-mode preparation shows at each step. */
object PrepareStrictModeDialogContentStep {
    val downloading: @Composable () -> Unit = {
        Text(
            text = "The questions' images are being saved on this device, so that the test can run with no internet connection.",
            style = MaterialTheme.typography.caption
        )
    }

    /** The strict-mode rules, as the strict-mode switch states them. */
    val ready: @Composable () -> Unit = airplaneModeWarning
}
