/*
 * Holds two composable lambdas stored as values, so callers can pass them straight into content
 * slots: a small caption label and an AnimatedVisibility content block that delegates to
 * ContentColorProvider.
 */
package com.tellefen.app.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object CommonComposables2 {
    /**
     * The text color is the ambient content color at medium alpha, so the label follows whatever
     * surface it is placed on.
     */
    val poweredByLabel: @Composable (() -> Unit) = {
        Text(
            text = "Powered by ExampleCo",
            color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.caption,
            fontWeight = FontWeight.Light
        )
    }

    val animatedVisibilityContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        ContentColorProvider()
    }
}
