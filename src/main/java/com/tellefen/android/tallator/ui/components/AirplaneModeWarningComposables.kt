/*
 * Holds a composable lambda that draws the strict-mode rules as caption-styled text, so callers
 * can pass it as content instead of calling a function.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The rules are a fixed English literal, not a string resource, with blank lines between the two
 * numbered points.
 */
val airplaneModeWarning: @Composable () -> Unit = {
    Text(
        text = "1. Airplane mode must be enabled also bluetooth and internet connection must be disabled.\n\n2. If you leave the test in background for 10 seconds, or if you disable airplane mode, or enable either a Bluetooth or internet connection, your test will be automatically submitted.",
        style = MaterialTheme.typography.caption
    )
}
