/*
 * Composable function object that draws the integer it was built with as plain decimal text.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class CorrectCountContent(
    private val correct: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(correct.toString())
    }
}
