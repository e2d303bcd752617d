/*
 * One-argument function that changes the given ErrorController.ComposeConfig in place. It sets the
 * action text to the retry string and the action listener to LoadStatsAction for the stats
 * fragment it holds, then returns Unit.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.design.views.ErrorController
import kotlin.jvm.internal.Lambda

class StatsErrorConfig(
    private val metadataPYQStatsFragment: MetadataPYQStatsFragment
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val config = o as ErrorController.ComposeConfig
        config.actionTextResId = com.tellefen.jeemainpreparation.app.R.string.action_retry
        // Each call creates a new LoadStatsAction bound to this fragment instance.
        config.actionListener = LoadStatsAction(metadataPYQStatsFragment)
        return Unit
    }
}
