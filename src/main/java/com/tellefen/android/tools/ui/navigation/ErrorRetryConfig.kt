/*
 * Sets up the error view's action with the retry label and a RetryLoadAction, so that action
 * reloads the fragment's groups.
 */
package com.tellefen.android.tools.ui.navigation

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

internal class ErrorRetryConfig(
    private val fragment: TaskGroupsFragment
) : Function1<ErrorController.ComposeConfig, Unit> {
    override
    fun invoke(config: ErrorController.ComposeConfig) {
        config.textResId = R.string.action_retry
        config.actionListener = RetryLoadAction(fragment)
    }
}
