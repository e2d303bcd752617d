/*
 * Builds a saving-in-progress view, with a spinner above a message, and a wrapper that shows it
 * inside a theme for previews.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.DefaultAlphaContent
import com.google.accompanist.themeadapter.material.MdcTheme

internal object SavingStateContents {

  val savingStateMessageContent: @Composable () -> Unit = {
    Text("Saving State! Please wait")
  }

  /**
   * The column fills the width inside 16 dp padding and stacks its children from the top, 12 dp
   * apart and aligned to the start edge.
   */
  val savingStateColumnContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
      horizontalAlignment = Alignment.Start,
    ) {
      // No progress value is given, so the indicator spins indefinitely.
      CircularProgressIndicator()
      DefaultAlphaContent(savingStateMessageContent)
    }
  }

  /**
   * MdcTheme takes its Material colors and typography from the view-based theme of the current
   * context.
   */
  val savingStatePreviewContent: @Composable () -> Unit = {
    MdcTheme(content = savingStateColumnContent)
  }
}
