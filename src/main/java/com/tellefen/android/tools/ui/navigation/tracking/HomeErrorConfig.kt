/*
 * Configures the home screen's error controller with a retry label and a HomeRetryAction that
 * reloads through the fragment's view model.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R

internal class HomeErrorConfig(
    private val fragment: TrackingHomeFragment
) : Function1<ErrorController.ComposeConfig, Unit> {

    override fun invoke(config: ErrorController.ComposeConfig) {
        config.actionTextRes = R.string.action_retry
        config.onAction = HomeRetryAction(fragment)
    }
}
