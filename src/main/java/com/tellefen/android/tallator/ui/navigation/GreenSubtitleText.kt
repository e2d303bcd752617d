/*
 * Shows a subtitle as body2 text, placed 8dp down, in a green chosen by the theme flag. It is
 * private, so only this file can use it.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

@Composable
private fun GreenSubtitleText(sub: String, isDarkTheme: Boolean) {
    val contentAlpha = LocalContentAlpha.current
    // The ambient content alpha is copied onto the green, so an enclosing alpha provider dims this
    // text like other content.
    val greenColor = colorResource(if (isDarkTheme) R.color.md_green_A400 else R.color.md_green_500).copy(
        alpha = contentAlpha
    )

    Text(
        text = sub, Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.body2.copy(color = greenColor)
    )
}
