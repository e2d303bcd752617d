/*
 * Sets an error config's action to the retry label and to a RetryAction bound to the same
 * fragment, so using that action reloads the user limit.
 */
package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class RetryErrorConfig(private val fragment: RetakeTestFragment) : (ErrorController.Config) -> Unit {

    override fun invoke(config: ErrorController.Config) {
        config.actionText = R.string.action_retry
        config.onAction = RetryAction(fragment)
    }
}
