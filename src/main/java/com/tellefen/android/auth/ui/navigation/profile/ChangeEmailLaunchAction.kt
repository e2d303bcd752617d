/*
 * Runs the change-email view model's requestOtp through launchRequest in viewModelScope, tying the
 * request to the view model's lifetime.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.launchRequest

class ChangeEmailLaunchAction(
    private val fragment: UserProfileChangeEmailFragment,
) : () -> Unit {
    override operator fun invoke() {
        with(fragment.viewModel) {
            launchRequest(requestOtp, viewModelScope)
        }
    }
}
