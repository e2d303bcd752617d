package com.tellefen.android.metadata.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

object ChangeExamComposables {
  /**
   * A single shared instance; every change-exam button reuses this label.
   */
  val changeExamButton: @Composable () -> Unit = { ChangeExamButtonLabel() }
}

// Label shown inside the change-exam outlined button
object ChangeExamButtonLabel {
  /**
   * The text comes from R.string.metadata_action_change_exam.
   */
  @Composable
  operator fun invoke() {
    Text(stringResource(R.string.metadata_action_change_exam))
  }
}
