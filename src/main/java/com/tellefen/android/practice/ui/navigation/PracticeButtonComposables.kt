/*
 * Provides the practice button label, read from string resources, as a RowScope composable lambda
 * that can be passed directly as a Material button's content.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

object PracticeButtonComposables {
    val practiceButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.practice_action_practice),
        )
    }
}
