/*
 * When invoked, it launches CheckIfDataLeftSuspend for the fragment in the fragment's view
 * lifecycle scope. This requires the fragment's view to exist at that moment.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SyncFragmentStartLambda(
    private val fragment: SyncFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = CheckIfDataLeftSuspend(fragment))
    }
}
