/*
 * Renders a chapter's practice statistics in the dialog by collecting the view model's statistics
 * flow. Once the state reports success, it takes the first entry of the data map and derives
 * correct, wrong, time and accuracy figures, each shown in its own icon row. The error view and
 * the error controller come after the success branch, so they are composed on every pass with the
 * same state. The controller gets a retry configurator built from the dialog.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.ThemedContent
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R
import ui.RemoteImage
import uistate.isSuccess

@Composable
fun ChapterStatsContent(dialog: ChapterPracticeStatisticsDialog) {
    // collectAsState subscribes to the flow and triggers recomposition on each new emission.
    val statistics = dialog.viewModel.statistics.stateFlow.collectAsState()
    if (statistics.value.isSuccess()) {
        // Only the first value of the data map is used; if data is null or empty, stats is null
        // and every figure below falls back to zero.
        val stats = remember(statistics.value) {
            statistics.value.data?.values?.firstOrNull()
        }

        val totalSolve = remember(stats) { stats?.correct ?: 0 }
        val totalWrong = remember(stats) { stats?.wrong ?: 0 }

        // Holds the raw timeSpent value; no averaging is done here.
        val avgTime = remember(stats) { stats?.timeSpent ?: 0L }

        // Share of correct answers among all answered ones, in percent
        val progress = remember(totalSolve, totalWrong) {
            val total = totalSolve + totalWrong
            // Guards against dividing by zero when nothing was answered. For example, 3 correct
            // and 1 wrong gives 3 / 4 * 100 = 75.0, and the 100.0 literal makes the result a
            // Double.
            if (total > 0) {
                totalSolve.toFloat() / total * 100.0
            } else {
                0.0
            }
        }

        val context = dialog
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // If the "title" argument is absent, the nullable string concatenation yields "null -
            // Practice Performance".
            Text(
                context.arguments?.getString("title") + " - Practice Performance",
                style = MaterialTheme.typography.h6
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each row puts a 25dp remote icon beside a weighted column, so the label and
                // value take the remaining width.
                RemoteImage("https://app-assets.cdn.example/fly/25/image/checked.png", Modifier.size(25.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(stringResource(R.string.test_correct))
                    ThemedContent {
                        // The returned content is invoked inside the themed scope.
                        CorrectCountContent(totalSolve)()
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                RemoteImage("https://app-assets.cdn.example/fly/25/image/cross.png", Modifier.size(25.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(stringResource(R.string.test_wrong))
                    ThemedContent {
                        WrongCountText(totalWrong)()
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                RemoteImage("https://app-assets.cdn.example/fly/25/image/accuracy.png", Modifier.size(25.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    val str2 = stringResource(R.string.test_accuracy)
                    Text(str2)
                    ThemedContent {
                        AccuracyText(progress)()
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                RemoteImage("https://app-assets.cdn.example/fly/25/image/clock.png", Modifier.size(25.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    val str4 = stringResource(R.string.test_time)
                    Text(str4)
                    // Unlike the other rows, the time content is passed directly as
                    // ThemedContent's content rather than invoked inside a lambda.
                    ThemedContent(TimeSpentText(avgTime))
                }
            }
        }
    }
    // This sits outside the success check, so it receives the current state whatever it is.
    ErrorView(
        Modifier.fillMaxWidth().padding(16.dp),
        statistics.value
    )
    ErrorControllerComposeWithBuilder(
        Modifier.fillMaxWidth().padding(16.dp),
        statistics.value,
        ErrorRetryConfigurator(dialog)
    )
}
