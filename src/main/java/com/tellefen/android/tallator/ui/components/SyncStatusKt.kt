/*
 * Shows a card that lets the user start a data sync and reports the state of the background work
 * behind it. The WorkInfo from the view model is observed as Compose state, so the card recomposes
 * on each change, and its state is reduced to two flags. When no work is queued or running, a
 * description and a start button appear. A failed run adds an error message, while queued or
 * running work replaces the button with a progress label and bar.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.work.WorkInfo
import com.tellefen.jeemainpreparation.app.R

@Composable
fun SyncStatusScreen(viewModel: SyncViewModel, navController: NavController) {
    // If syncStatus holds nothing yet, or the observed value is still empty, workInfo is null and
    // both flags below are false, so only the title, description and button appear.
    val workInfo =
        viewModel.syncStatus.value?.observeAsState()?.value
    val isFailed = workInfo?.state == WorkInfo.State.FAILED
    // BLOCKED, SUCCEEDED and CANCELLED fall under neither flag, so those states show the button
    // again with no status line beneath it.
    val isUploading = workInfo?.state == WorkInfo.State.ENQUEUED || workInfo?.state == WorkInfo.State.RUNNING
    Surface(
        modifier = Modifier.fillMaxWidth(),
        elevation = 1.dp
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.past_year_question_sync_your_data),
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
            )
            // The sync prompt and button are shown unless a sync is queued or running
            if (!isUploading) {
                // Medium alpha dims the description relative to the bold title above it.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    syncDataDescription()
                }
                Button(
                    shape = RoundedCornerShape(20), onClick = SyncNavigationAction(viewModel = viewModel, navController = navController),
                    modifier = Modifier
                        .widthIn(min = 100.dp)
                        .padding(
                            start = 0.dp, top = 8.dp, bottom = 0.dp, end = 0.dp
                        )
                        .align(Alignment.CenterHorizontally),
                    content = startButton
                )
            }
            if (workInfo != null) {
                if (isFailed) {
                    // The worker's output under the key "Message" is shown as it is, and a generic
                    // error string from resources is used when that key is absent.
                    val message = workInfo.outputData.getString("Message")
                    Text(
                        text = message ?: stringResource(id = R.string.http_unknown_error_description),
                        color = MaterialTheme.colors.error,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                } else if (isUploading) {
                    val progress = stringResource(id = R.string.past_year_question_ui_progress)
                    Text(
                        text = progress,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                    // Reads the progress the worker last published, and a missing key yields 0.
                    val currentProgress = workInfo.progress.getFloat("Progress", 0F)
                    // A positive value such as 0.4 fills 40% of a determinate bar. Zero, including
                    // a missing value, falls back to an indeterminate animated bar, so the user
                    // still sees activity before the first report.
                    if (currentProgress > 0) {
                        LinearProgressIndicator(
                            progress = currentProgress,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth()
                        )
                    } else {
                        LinearProgressIndicator(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
