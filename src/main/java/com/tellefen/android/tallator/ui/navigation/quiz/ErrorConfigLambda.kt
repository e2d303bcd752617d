/*
 * Fills in the error controller's config so its action shows the retry string and is handled by a
 * DefaultKeyLambda built on the fragment.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class ErrorConfigLambda (private val fragment: PrepareQuizFragment): Function1 <ErrorController.ComposeConfig,Unit> {
    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionListener = DefaultKeyLambda(fragment)
        config.actionTextResId = R.string.action_retry
    }
}
