package com.tellefen.android.design.compose

import androidx.compose.runtime.Composable

/** Holds text that may carry math; draws its content as given. */
@Composable
fun MathView(content: @Composable () -> Unit) {
    content()
}
