/*
 * Renders a tab's title string as plain Text.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun TabTitleComposable(title: String) {
    Text(text = title)
}
