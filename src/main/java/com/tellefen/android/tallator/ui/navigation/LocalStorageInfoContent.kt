package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Hint about the local storage mode for users who can't sync to the cloud. */
internal val LocalStorageInfoContent: @Composable () -> Unit = {
    Text(
        "If you can't sync all of your data (bookmark groups, tests history, questions) to cloud but need access, you can always enable local storage mode from settings, which will act like you never logged in.",
        style = MaterialTheme.typography.caption
    )
}
