/*
 * Turns the error view's action into a retry: it sets the retry label and a listener that reloads
 * the chapter using the fragment's arguments.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

internal class ErrorControllerConfig(private val fragment: TrackingChapterFragment) :
    Function1<ErrorController.ComposeConfig, Unit> {

    override fun invoke(p1: ErrorController.ComposeConfig) = with(p1) {
        actionTextResId = R.string.action_retry
        actionListener = RetryLoadAction(fragment)
    }

}
