/*
 * Sets up the error view's action button with the retry label and a HomeRetryAction that reloads
 * the fragment's exam features.
 */
package com.tellefen.app.common

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

class ErrorRetryConfig(
    private val fragment: HomeFragment
) : (ErrorController.ComposeConfig) -> Unit {
    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionTextResId = R.string.action_retry
        config.actionListener = HomeRetryAction(fragment)
    }
}
