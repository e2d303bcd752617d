package com.tellefen.android.auth.ui.navigation.profile

import verification.VerificationRequest

internal class SelectEmailMethodAction(
    private val fragment: UserProfileChangeEmailFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = UserProfileChangeEmailFragment.getViewModel(fragment)
        // Switches the view model's verification channel to email.
        viewModel.verificationType.value = VerificationRequest.ChannelType.EMAIL
    }
}
