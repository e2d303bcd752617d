/*
 * Supplies two reusable composables for TestFinishedDialog. One is a close icon whose tint depends
 * on the system theme, and the other is a full-width red banner shaped to serve as
 * AnimatedVisibility content.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

/**
 * Class for providing unique composables for TestFinishedDialog
 */

object TestFinishedComposables {
    val CloseIcon: @Composable () -> Unit = {
        val tint = if (isSystemInDarkTheme()) {
            colorResource(id = R.color.md_green_500)
        } else {
            MaterialTheme.colors.secondary
        }

        Icon(imageVector = Icons.Default.Close,
            contentDescription = "Close",
            tint = tint)
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as an
     * AnimatedVisibility content block.
     */
    val TimesUpText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(text = "Times up",
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.md_red_500).copy(alpha = 0.12f),
                    shape = RectangleShape)
                .padding(horizontal = 16.0.dp, vertical = 8.0.dp),
            color = colorResource(id = R.color.md_red_500))
    }
}
