/*
 * Builds a composable lambda that shows the wrong count as plain decimal digits.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun WrongCountText(wrong: Int): @Composable () -> Unit = {
    Text(text = wrong.toString())
}
