/*
 * Sets the error config's action text to the action_retry string and its listener to a
 * GoalsRefreshAction for the same fragment. No other field of the config is touched.
 */
package com.tellefen.android.tools.ui.navigation.goals

import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda

class GoalsErrorRetryLambda(private val fragment: GoalsFragment) :
    Lambda<Unit>(1), Function1<ErrorController.ComposeConfig, Unit> {
    override fun invoke(composeConfig: ErrorController.ComposeConfig): Unit = with(composeConfig) {
        actionTextResId = R.string.action_retry
        actionListener = GoalsRefreshAction(fragment)
    }
}
