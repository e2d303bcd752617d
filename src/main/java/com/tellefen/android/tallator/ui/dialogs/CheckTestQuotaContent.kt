/*
 * Renders the quota check from the view model's quotaState flow: a spinner while the state is
 * loading or null, otherwise the error view and, on success, either the quota details or an
 * immediate start. The dialog owns every action: Cancel calls dismiss, Continue and the no-quota
 * path call startTest, and retry calls loadQuota. This class keeps no state beyond the dialog
 * reference.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

/**
 * Content of the test quota dialog: a progress view while loading, otherwise the quota
 * details with two action buttons, followed by the error view.
 */
class CheckTestQuotaContent(
    private val dialog: CheckTestQuotaDialog
) {

    @Composable
    operator fun invoke() {
        // collectAsState subscribes within this composition, so each new quotaState value
        // recomposes the content and re-runs every branch below.
        val resource = dialog.viewModel.quotaState.stateFlow.collectAsState().value
        // Success and error both fall through to the details and error view below.
        if (!resource.state.isLoading && resource.state != null) {
            if (resource.state.isSuccess) {
                val quota = resource.data
                // On a null quota, LaunchedEffect keyed on Unit calls startTest once when that
                // branch enters composition, not on each recomposition.
                if (quota != null) {
                    // Column holding the quota details and the button row
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        // Fixed English text, not a string resource; with 3 used of 5 it reads
                        // "Tests taken: 3 of 5".
                        Text("Tests taken: ${quota.used.tests} of ${quota.max.tests}", style = MaterialTheme.typography.body1)
                        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                            // Both buttons are 120dp wide with an 8dp spacer between them, pushed
                            // to the right by the row's End arrangement.
                            TextButton(onClick = { dialog.dismiss() }, modifier = Modifier.width(120.dp)) {
                                Text("Cancel")
                            }
                            Spacer(Modifier.width(8.dp))
                            // Offered only while the quota has room left.
                            Button(
                                onClick = { dialog.startTest() },
                                modifier = Modifier.width(120.dp),
                                enabled = quota.used.tests < quota.max.tests,
                                colors = ButtonDefaults.buttonColors(
                                    colorResource(R.color.md_red_500),
                                    colorResource(R.color.md_white_1000)
                                )
                            ) {
                                // With 5 of 5 used, 5 < 5 is false and this button stays disabled;
                                // at 4 of 5 it is enabled.
                                Text("Continue")
                            }
                        }
                    }
                } else {
                    // No quota applies to this user: go straight on.
                    LaunchedEffect(Unit) { dialog.startTest() }
                }
            }
            // Composed after the details in the same branch; its retry action calls loadQuota.
            ErrorControllerCompose(
                Modifier.fillMaxSize(),
                resource,
                ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = { dialog.loadQuota() })
            )
        } else {
            // Progress view
            Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Shown when the state is loading or null.
                CircularProgressIndicator()
            }
        }
    }
}
