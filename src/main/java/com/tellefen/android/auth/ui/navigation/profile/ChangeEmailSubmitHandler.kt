/*
 * Launches the verification request for the old contact detail when the email-change form is
 * submitted: an EMAIL verification type launches verifyOldEmail, anything else launches
 * verifyOldPhone, each in the view model's scope.
 */
package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.core.ui.launchRequest
import app.auth.dto.ChangeEmailRequest
import androidx.lifecycle.viewModelScope

class ChangeEmailSubmitHandler(private val fragment: UserProfileChangeEmailFragment) : () -> Unit {

    override fun invoke() {
        // Verifies the old address over the channel the user picked
        if (fragment.viewModel.verificationType == ChangeEmailRequest.ChannelType.EMAIL) {
            val viewModel = fragment.viewModel
            val scope = viewModel.viewModelScope
            launchRequest(viewModel.verifyOldEmail, scope)
        } else {
            val viewModel = fragment.viewModel
            val scope = viewModel.viewModelScope
            launchRequest(viewModel.verifyOldPhone, scope)
        }
    }
}
