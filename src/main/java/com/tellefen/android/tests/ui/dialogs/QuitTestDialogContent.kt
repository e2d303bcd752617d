/*
 * Draws the body of the quit-test confirmation dialog: a prompt above a right-aligned row of
 * Cancel and Yes buttons. The button labels come from QuitDialogButtons, and both clicks act on
 * the QuitTestDialog passed in. An instance is therefore tied to one dialog and must be invoked
 * from a composable context.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

class QuitTestDialogContent(private val dialog: QuitTestDialog) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.0.dp),
            verticalArrangement = Arrangement.spacedBy(8.0.dp)
        ) {
            Text(
                text = "Do you want to quit test? You can resume any time",
                style = MaterialTheme.typography.body1
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.0.dp, Alignment.End)
            ) {
                // Cancel only closes the dialog; it does not call the dialog's onDismiss callback.
                Button(onClick = { dialog.dismissAllowingStateLoss() },
                    content = QuitDialogButtons.CancelButton,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.md_red_500),
                        contentColor = Color.White
                    ))

                // Yes does not dismiss the dialog here; it hands the click to the dialog's
                // onDismiss callback. Whatever quitting does, including closing the dialog, is
                // left to that callback.
                Button(onClick = dialog.onDismiss,
                    content = QuitDialogButtons.YesButton,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.md_green_500),
                        contentColor = Color.White
                    ))
            }
        }
    }
}
