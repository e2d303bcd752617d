package com.tellefen.android.auth.ui.navigation.profile

import verification.VerificationRequest

internal class SelectPhoneMethodAction(
    private val fragment: UserProfileChangeEmailFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = UserProfileChangeEmailFragment.getViewModel(fragment)
        // Switches the view model's verification channel to phone.
        viewModel.verificationType.value = VerificationRequest.ChannelType.PHONE
    }
}
