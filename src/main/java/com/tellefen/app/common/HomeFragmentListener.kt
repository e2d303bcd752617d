/*
 * Passes each Play install state update into the update view model's installState, replacing the
 * previous value so observers see the latest one.
 */
package com.tellefen.app.common

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class HomeFragmentListener(
    private val holder: HomeFragment.UpdateViewModel
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        holder.installState.value = state
    }
}
