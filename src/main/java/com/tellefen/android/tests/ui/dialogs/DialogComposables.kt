/*
 * Holds composable lambdas shared by the language dialog, so the same instances can be passed as
 * content slots.
 */
package com.tellefen.android.tests.ui.dialogs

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
    /**
     * Tint matches the header title: green in dark theme, onSurface in light theme.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close, "Close",
            tint = if (isSystemInDarkTheme())
                colorResource(id = R.color.md_green_500)
            else MaterialTheme.colors.onSurface,
        )
    }

    /**
     * Centered caption with vertical padding; its emphasis comes from the LocalContentAlpha the
     * caller provides, which is medium in ChangeLanguageContent.
     */
    val languageNoticeContent: @Composable () -> Unit = {
        Text(
            "Some questions might not be available in selected language",
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )
    }
}
