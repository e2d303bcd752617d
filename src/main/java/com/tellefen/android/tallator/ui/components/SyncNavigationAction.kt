/*
 * Acts as a click handler that either opens the sync-data screen by deep link or enqueues a sync
 * directly, depending on the view model's pending flag.
 */
package com.tellefen.android.tallator.ui.components

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.ui.navigation.SyncFragment

class SyncNavigationAction(
    private val viewModel: SyncViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The check compares against true, so any other value takes the enqueue branch.
        if (viewModel.pendingCount.value == true) {
            navController.navigate(
                Uri.parse("tellefen://past-questions/sync-data"),
                navOptions(SyncNavOptionsLambda)
            )
        } else {
            SyncFragment.SyncWorkEnqueuer.enqueueSync(null, null)
        }
    }
}
