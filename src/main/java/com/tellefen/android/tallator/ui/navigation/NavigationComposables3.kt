/*
 * Supplies a composable title lambda for the personalized test screen, which delegates to an
 * object that draws the localized title text.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

internal object NavigationComposables3 {
    internal val PersonalizedTestTitle: @Composable () -> Unit = {
        PersonalizedTestTitleText()
    }

    object PersonalizedTestTitleText {
        @Composable
        operator fun invoke() {
            // Resolved from string resources, so it follows the device locale.
            Text(
                text = stringResource(id = R.string.past_year_question_ui_personalized_test)
            )
        }
    }
}
