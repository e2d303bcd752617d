/*
 * The state is read during composition, so the text recomposes when it changes.
 */
package com.tellefen.app.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

/** Shows the status text in green. */
class StatusTextContent(val statusTextDelegate: State<String?>) {
    @Composable
    operator fun invoke() {
        // The !! throws NullPointerException if the status is null, so the state must hold a value
        // before this is shown.
        Text(
            text = statusTextDelegate.value!!,
            color = colorResource(R.color.md_green_500),
            style = MaterialTheme.typography.body1,
        )
    }
}
