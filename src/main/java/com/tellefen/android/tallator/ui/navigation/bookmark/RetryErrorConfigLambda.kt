/*
 * Fills in the error controller's compose config with a retry label. Its action listener is a new
 * OpenQuizAction bound to the fragment.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class RetryErrorConfigLambda(
    private val fragment: ChapterBookmarkQuestionsFragment
) : Function1<ErrorController.ComposeConfig, Unit> {

    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionTextResId = R.string.action_retry
        config.actionListener = OpenQuizAction(fragment)
    }
}
