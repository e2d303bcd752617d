/*
 * Defines row-scoped button labels as composable lambdas, typed to fit a button's RowScope content
 * slot.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val cancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
}

val resumeButton: @Composable RowScope.() -> Unit = {
    Text(text = "Resume Test")
}
