/*
 * Shows a description state's text in caption style, and reading the value during composition ties
 * recomposition to that state.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class DescriptionTextLambda(private val description: State<String>) {
    @Composable
    operator fun invoke() {
        Text(text = description.value, style = MaterialTheme.typography.caption)
    }
}
