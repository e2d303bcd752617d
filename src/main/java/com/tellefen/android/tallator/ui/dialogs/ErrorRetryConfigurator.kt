/*
 * Sets up the error state of the chapter statistics dialog with a retry label and a listener that
 * reloads the statistics through ChapterStatisticsRetry.
 */
package com.tellefen.android.tallator.ui.dialogs

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class ErrorRetryConfigurator(private val dialog: ChapterPracticeStatisticsDialog) : Function1<ErrorController.ComposeConfig, Unit> {
    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionTextResId = R.string.action_retry
        config.actionListener = ChapterStatisticsRetry(dialog)
    }
}
