package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import com.tellefen.jeemainpreparation.app.R
import resources.StringResources

object ChangeExamComposables {
  /**
   * A single shared instance built once at object init with key -778211992; every change-exam
   * button reuses this label.
   */
  val changeExamButton: androidx.compose.runtime.internal.a_2 =
    androidx.compose.runtime.internal.b_2.c(-778211992, ChangeExamButtonLabel, false)
}

// Label shown inside the change-exam outlined button
object ChangeExamButtonLabel : Function3<j2_2, h_2, Int, Unit> {
  /**
   * The text comes from R.string.metadata_action_change_exam.
   */
  override fun invoke(scope: j2_2, composer: h_2, changed: Int) {
    if ((changed and 0x51) == 16 && composer.x()) {
      composer.e()
    } else {
      h8_2.b(
        StringResources.stringResource(R.string.metadata_action_change_exam, composer),
        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 0, 0, 131070,
      )
    }
  }
}
