/*
 * Keeps the button label lambdas in one object, so each is created once and the same instance can
 * be handed to any dialog button.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

// Labels of the cancel and delete buttons.
internal object DialogButtonLambdas {

  /**
   * The text is read through stringResource, so it follows the current locale.
   */
  val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_cancel))
  }

  val deleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.past_year_question_action_delete))
  }
}
