/*
 * Draws the current-exam section. Unless the hide flag is set, it shows a divider and a row: on
 * the left, a label above the exam name in bold green, and on the right a change button that
 * navigates through NavigateToChooseExam. The flag and the exam name are each read through a
 * remembered derived state.
 */
package com.tellefen.app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tellefen.jeemainpreparation.app.R
import preferences.AppPreferences

/**
 * Row with the current exam and a button to change it; shown only while the
 * hide flag is not set.
 */
class CurrentExamContent(val navController: NavController) {
    @Composable
    operator fun invoke() {
        // Remembered once, so the same derived state is reused across recompositions and only its
        // value is read below.
        val isGoalExpired = remember { derivedStateOf(FlagValueLambda) }
        if (!isGoalExpired.value) {
            // Keyed on AppPreferences.exam(): if that value differs on a later recomposition, the
            // old derived state is dropped and a new one is built.
            val currentExam =
                remember(AppPreferences.exam()) {
                    derivedStateOf(CurrentExamNameProvider)
                }
            Divider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the column all the width the button leaves, which keeps the
                // button at the row's end.
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = stringResource(R.string.current_exam),
                        style = MaterialTheme.typography.subtitle1,
                    )
                    Text(
                        text = currentExam.value,
                        style = MaterialTheme.typography.body1,
                        color = colorResource(R.color.md_green_500),
                        fontWeight = FontWeight.Bold,
                    )
                }
                Button(
                    onClick = NavigateToChooseExam(navController),
                    content = CommonComposables.changeExamButton,
                )
            }
        }
    }
}
