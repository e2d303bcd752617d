/*
 * Composable wrapper that shows the stored title string as plain Text.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TitleText(
    private val title: String,
) {
    @Composable
    operator fun invoke() {
        Text(text = title)
    }
}
