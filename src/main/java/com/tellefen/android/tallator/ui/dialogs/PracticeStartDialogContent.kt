/*
 * Supplies the fixed contents of a start dialog as object-level lambdas: a network wait message, a
 * strict-mode airplane-mode notice and the start button label.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

internal object PracticeStartDialogContent {

  val waitingMessageContent: @Composable () -> Unit = {
    Text("This might take a while, depending on your network speed. Please wait...")
  }

  /**
   * Both messages are fixed English text, while the start label comes from string resources.
   */
  val airplaneModeMessageContent: @Composable () -> Unit = {
    Text(
      "Please turn off internet connection, bluetooth and enable airplane mode. " +
          "It's required while you are in strict mode.",
    )
  }

  val startButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_start))
  }
}
