/*
 * Shows a test's strict-mode checklist of three rows, each marking one requirement with a green
 * check or a red cross. The rows are driven by LiveData from the dialog's view model and from the
 * shared NetworkState. While the view model's state is false, it also shows a warning that counts
 * down from ten. A LaunchedEffect keyed on that state runs TestSubmitCountdownCoroutine, which is
 * handed the same saveable timer that the warning reads.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.pluralize
import com.tellefen.jeemainpreparation.app.R
import network.NetworkState

class TestStrictModeViolatedDialogContent(private val dialog: TestStrictModeViolatedDialog) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val viewModel = dialog.viewModel

            // observeAsState without an initial value yields null until the LiveData emits, so
            // each row compares with == true or == false, and a null value shows the red cross.
            val airplaneMode by viewModel.active.observeAsState()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = if (airplaneMode == true) Icons.Filled.Check else Icons.Filled.Close,
                    contentDescription = "Airplane Mode Enabled",
                    tint = if (airplaneMode == true) colorResource(id = R.color.md_green_500) else colorResource(
                        id = R.color.md_red_500
                    )
                )
                Text("Airplane Mode Enabled")
            }

            // NetworkState.connected is read directly rather than through the view model, so this
            // row follows that shared object's state.
            val internetConnected by NetworkState.connected.observeAsState()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The check appears only when connected is exactly false; null, before
                // NetworkState reports, shows the cross.
                Icon(
                    imageVector = if (internetConnected == false) Icons.Filled.Check else Icons.Filled.Close,
                    contentDescription = "Disable Internet Connection",
                    tint = if (internetConnected == false) colorResource(id = R.color.md_green_500) else colorResource(
                        id = R.color.md_red_500
                    )
                )

                Text("Disable Internet Connection")
            }

            // The third row passes only when submitted is exactly false, and follows the same rule
            // that null means the cross.
            val bts by viewModel.submitted.observeAsState()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = if (bts == false) Icons.Filled.Check else Icons.Filled.Close,
                    contentDescription = "Bluetooth Turned Off",
                    tint = if (bts == false) colorResource(id = R.color.md_green_500) else colorResource(
                        id = R.color.md_red_500
                    )
                )

                Text("Bluetooth Turned Off")
            }

            val state = dialog.viewModel.state.observeAsState()
            // Seconds elapsed out of the ten allowed before the test is submitted.
            val timer = rememberSaveable { mutableStateOf(0) }

            // The warning appears only for an exact false; a null state before the first emission
            // hides it.
            if (state.value == false) {
                // The number shown is 10 minus the elapsed seconds: a timer of 3 shows 7, and that
                // same number is passed to pluralize for the unit word.
                Text(
                    text = "You have ${(10 - timer.value)} ${(10 - timer.value).pluralize("second")} to turn off bluetooth, disable internet connection and enable airplane mode else your test will be automatically submitted.",
                    color = colorResource(id = R.color.md_red_500),
                    style = MaterialTheme.typography.caption
                )
            }

            // Keying on state.value cancels the running coroutine and starts a new one whenever
            // the state changes. The timer lives in rememberSaveable, so its count survives
            // recomposition and recreation even when the effect restarts.
            LaunchedEffect(
                key1 = state.value,
                block = TestSubmitCountdownCoroutine(dialog, state, timer)
            )
        }
    }
}
