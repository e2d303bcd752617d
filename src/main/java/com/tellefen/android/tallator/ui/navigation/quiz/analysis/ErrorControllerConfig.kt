/*
 * Sets the error view's action to a retry that reloads the analysis for the fragment's quiz id.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class ErrorControllerConfig(private val fragment: QuizAnalysisFragment) :
  (ErrorController.ComposeConfig) -> Unit {
  override fun invoke(config: ErrorController.ComposeConfig) {
    config.actionTextResId = R.string.action_retry
    // The fragment's arguments must hold an "id" string, or the !! throws when retry is tapped.
    config.actionListener = {
      fragment.viewModel.load(fragment.requireArguments().getString("id")!!)
    }
  }
}
