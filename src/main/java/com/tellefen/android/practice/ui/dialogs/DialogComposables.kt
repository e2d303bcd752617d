/*
 * Holds two reusable composable lambdas for dialogs: a close icon whose tint follows the system
 * theme, and a centred notice that some questions may be missing in the chosen language. They are
 * stored as values rather than functions, so callers can pass them straight into slots that expect
 * composable content.
 */
package com.tellefen.android.practice.ui.dialogs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

object DialogComposables {
    val closeButton: @Composable () -> Unit = {
        // Green tint in dark theme, theme colour otherwise
        val contentColor = if (isSystemInDarkTheme()) {
            colorResource(R.color.md_green_500)
        } else {
            MaterialTheme.colors.h()
        }
        Icon(
            Icons.Default.Close,
            "Close",
            tint = contentColor
        )
    }

    val notAvailableMessage: @Composable () -> Unit = {
        Text(
            text = "Some questions might not be available in selected language",
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.l,
        )
    }
}
