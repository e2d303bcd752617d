/*
 * Holds a reusable RowScope composable lambda that shows the localized view-chapters label, for
 * use as a button's content.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tellefen.jeemainpreparation.app.R

object ViewChaptersButtonComposables {

    val viewChaptersButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.theory_action_view_chapters),
        )
    }
}
