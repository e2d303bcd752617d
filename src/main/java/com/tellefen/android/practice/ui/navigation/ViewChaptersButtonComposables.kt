/*
 * Provides the view-chapters button label, read from string resources, as a RowScope composable
 * lambda that fits directly into a Material button's content slot.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

object ViewChaptersButtonComposables {
    val viewChaptersButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.praction_action_view_chapters),
        )
    }
}
