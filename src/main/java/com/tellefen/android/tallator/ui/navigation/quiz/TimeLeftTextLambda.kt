/*
 * Builds text content showing the remaining time through format. Because timeLeft.value is read
 * inside the composable, the text recomposes whenever that state changes.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.extensions.format

internal fun TimeLeftTextLambda(
    timeLeft: State<Long>
): @Composable () -> Unit = {
    Text(
        text = format(timeLeft.value)
    )
}
