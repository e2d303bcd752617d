/*
 * Draws a Material card that summarises one analysis group: an optional title, the question count,
 * and then two rows of label and value pairs for test time, accuracy, attempted questions and
 * negative marks. Every figure is read straight from the group entry on each recomposition, and
 * labels come from string resources. The button at the bottom hands the group back to the previous
 * screen by writing it into that back stack entry's saved state under
 * "analysis_group_entry_result" and then popping the current destination, so the caller can read
 * the choice when it resumes.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.tellefen.jeemainpreparation.app.R

/**
 * Summary card of one analysis group, with a button below the figures.
 *
 * @param navController The NavController hosting the screen
 */
@Composable
fun TestAnalysisContent(
    navController: NavController,
    viewModel: TestAnalysisViewModel,
    analysisGroupEntry: TestAnalysisGroupFragment.AnalysisModel.AnalysisGroupEntry
) {
    val group = analysisGroupEntry
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Padding modifiers add up, so the content ends up 16dp from each side, 16dp from the top
        // and 4dp from the bottom of the card.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(top = 16.dp, bottom = 4.dp)
        ) {
            // The title is only shown for groups without questions
            if (group.questions.isEmpty()) {
                val title = group.title
                // A single line that is ellipsized keeps long titles from pushing the figures
                // down.
                Text(
                    title,
                    modifier = Modifier.fillMaxWidth(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }
            // Medium content alpha dims the count so it reads as secondary to the title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                val questionsLabel = stringResource(id = R.string.questions)
                // The count is the size of the questions list followed by the label, so a group
                // with 12 questions shows "12" and then the localized word.
                Text(text = "${group.questions.size} $questionsLabel")
            }
            // Both columns have weight 1, so each takes half of the row after the 8dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f, true)
                ) {
                    Text(text = stringResource(id = R.string.test_time))
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        // testTime is shown as whatever its string template renders, with no unit
                        // or formatting added here.
                        Text(
                            text = "${group.testTime}",
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = MaterialTheme.typography.subtitle1.fontSize)
                        )
                    }
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f, true)
                ) {
                    Text(text = stringResource(id = R.string.test_accuracy))
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(
                            text = "${group.accuracy}%",
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = MaterialTheme.typography.subtitle1.fontSize)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f, true)
                ) {
                    val labelText1 = stringResource(id = R.string.test_attempted)
                    Text(text = labelText1)
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        // The numerator counts responses not flagged as unanswered and the
                        // denominator counts questions, so 5 questions with 4 responses, one of
                        // them unanswered, show "3/5".
                        val attempted = group.responses.filter { r -> !r.isUnanswered }.size
                        Text(
                            text = "$attempted/${group.questions.size}",
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = MaterialTheme.typography.subtitle1.fontSize)
                        )
                    }
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f, true)
                ) {
                    val labelText = stringResource(id = R.string.test_neg_marks)
                    Text(text = labelText)
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        // Negative marks are shown as stored, without a sign or unit added.
                        Text(
                            text = "${group.negativeMarks}",
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = MaterialTheme.typography.subtitle1.fontSize)
                        )
                    }
                }
            }
            Button(
                onClick = {
                    try {
                        // Storing the group before popping lets the previous destination find the
                        // result once it is back on top; if there is no previous entry, the safe
                        // calls skip the write and the pop still happens.
                        navController.previousBackStackEntry?.savedStateHandle?.set("analysis_group_entry_result", group)
                        navController.popBackStack()
                    } catch (ex: Exception) {
                    }
                },
                modifier = Modifier.align(Alignment.End),
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button holds only this label; the Row keeps it vertically centred in the
                    // button.
                    val titleLabel = stringResource(id = R.string.preview_label)
                    Text(text = titleLabel, fontSize = MaterialTheme.typography.body1.fontSize)
                }
            }
        }
    }
}
