/*
 * Builds a composable lambda that shows the accuracy, formatted by NumberFormatter, followed by a
 * percent sign.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.core.extensions.NumberFormatter

fun AccuracyText(accuracy: Double): @Composable () -> Unit = {
    Text(text = "${NumberFormatter.format(accuracy)}%")
}
