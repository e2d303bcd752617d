/*
 * Shows the app name from ApiClient.appName in bold white 30sp text in the caller's font. Because
 * it extends AnimatedVisibilityScope, it can only be called inside AnimatedVisibility content.
 */
package com.tellefen.app.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ApiClient

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityText(font: FontFamily) {
    Text(
        text = ApiClient.appName,
        style = TextStyle(
            color = Color.White,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = font
        )
    )
}
