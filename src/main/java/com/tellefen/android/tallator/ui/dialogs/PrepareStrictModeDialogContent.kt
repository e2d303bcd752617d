/*
 * Draws the strict-mode preparation dialog, choosing one of three views from the download task's
 * state: a progress bar while loading, an error controller with retry on failure, and a readiness
 * checklist otherwise. The checklist watches three device conditions: airplane mode and Bluetooth
 * from the view model's LiveData, and connectivity from the shared network state. Each condition
 * shows a green check or a red cancel icon. The Start button runs PrepareStrictModeStartTestAction
 * and is enabled only when all three conditions hold at once.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.InfoSection
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.jeemainpreparation.app.R
import network.NetworkState as InternetUtils
import uistate.isError as isFailed
import uistate.isLoading
import androidx.compose.runtime.livedata.observeAsState as observeState

class PrepareStrictModeDialogContent(private val dialog: PrepareStrictModeDialog) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both flows are collected at the top, so a change in either recomposes the whole column,
        // even though only the loading branch reads progress.
        val downLoadStateUpdate by dialog.viewModel.value.downloadTask.stateFlow.collectAsState()
        val percentageUpdate by dialog.viewModel.value.progress.collectAsState()
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (downLoadStateUpdate.isLoading()) {
                Text("Downloading Images", style = MaterialTheme.typography.h6)
                // Progress is treated as a 0–100 percentage and scaled to the bar's 0–1 range; for
                // example, 45 becomes 0.45.
                LinearProgressIndicator(
                    progress = percentageUpdate.toFloat() / 100,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.md_green_500)
                )
                InfoSection(PrepareStrictModeDialogContentStep.downloading)
            } else if (downLoadStateUpdate.isFailed()) {
                ErrorControllerComposeWithBuilder(
                    state = downLoadStateUpdate,
                    configBuilder = PrepareStrictModeErrorConfig(dialog)
                )
            } else {
                Text("Test is ready", style = MaterialTheme.typography.h6)
                InfoSection(PrepareStrictModeDialogContentStep.ready)

                // Observed without an initial value, so this is null until the LiveData emits, and
                // null counts as not passed below.
                val airplaneModeEnabled by dialog.viewModel.value.airplaneModeEnabled.observeState()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        imageVector = if (airplaneModeEnabled == true) {
                            Icons.Filled.CheckCircle
                        } else {
                            Icons.Filled.Cancel
                        },
                        contentDescription = "Airplane Mode Enabled",
                        tint = colorResource(id = if (airplaneModeEnabled == true) R.color.md_green_500 else R.color.md_red_500)
                    )
                    Text("Airplane Mode Enabled")
                }
                // The connectivity source is the shared network state rather than the dialog's
                // view model.
                val internetConnected by InternetUtils.connected.observeState()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The required value is inverted here: only a definite false (not connected)
                    // earns the check mark, so a null value still shows red.
                    Icon(
                        imageVector = if (internetConnected == false) {
                            Icons.Filled.CheckCircle
                        } else {
                            Icons.Filled.Cancel
                        },
                        contentDescription = "Disable Internet Connection",
                        tint = colorResource(id = if (internetConnected == false) R.color.md_green_500 else R.color.md_red_500)
                    )
                    Text("Disable Internet Connection")
                }
                // Bluetooth follows the same inverted rule: only a definite false passes, and null
                // shows red and keeps Start disabled.
                val bluetoothEnabled by dialog.viewModel.value.bluetoothEnabled.observeState()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        imageVector = if (bluetoothEnabled == false) {
                            Icons.Filled.CheckCircle
                        } else {
                            Icons.Filled.Cancel
                        },
                        contentDescription = "Bluetooth Turned Off",
                        tint = colorResource(id = if (bluetoothEnabled == false) R.color.md_green_500 else R.color.md_red_500)
                    )
                    Text("Bluetooth Turned Off")
                }

                // The test may only start once every device check has passed
                Button(
                    onClick = PrepareStrictModeStartTestAction(dialog),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = bluetoothEnabled == false && internetConnected == false && airplaneModeEnabled == true,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.md_green_500),
                        contentColor = White
                    ),
                    shape = CircleShape
                ) {
                    Text(
                        text = "Start",
                        color = White,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                }
            }
        }
    }
}
