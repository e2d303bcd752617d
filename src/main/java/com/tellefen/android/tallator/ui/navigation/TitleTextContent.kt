/*
 * Composable function object that shows its stored string as one Text.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class TitleTextContent(
    private val s: String,
) {
    @Composable
    operator fun invoke() {
        Text(s)
    }
}
