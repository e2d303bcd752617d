/*
 * Builds a composable lambda that shows the time spent as text from NumberFormatter.formatTime.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.core.extensions.NumberFormatter

fun TimeSpentText(timeSpent: Long): @Composable () -> Unit = {
    Text(text = NumberFormatter.formatTime(timeSpent))
}
