/*
 * Sets CompositionLocal values for content alpha and text style, which Material text beneath them
 * reads when it sets no alpha or style of its own.
 */
package com.tellefen.android.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme

@Composable
fun NoticeSurface(alpha: Float, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContentAlpha provides alpha) {
        content()
    }
}

@Composable
fun ThemedContent(content: @Composable () -> Unit) {
    // The caption style is set outside and the high alpha inside, so content sees both.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.caption) {
        NoticeSurface(
            alpha =  ContentAlpha.high,
            content = content
        )
    }
}

@Composable
fun DefaultAlphaContent(content: @Composable () -> Unit) {
    // Sets the same alpha as ThemedContent but keeps whatever text style is already set.
    NoticeSurface(ContentAlpha.high, content)
}
