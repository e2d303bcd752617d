/*
 * Click action that sets the view model's verificationType to the PHONE channel, the counterpart
 * of SelectEmailMethodAction.
 */
package com.tellefen.android.auth.ui.navigation.profile

import app.auth.dto.ChangeEmailRequest as VerificationRequest

internal class SelectPhoneMethodAction(
    private val fragment: UserProfileChangeEmailFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.verificationType = VerificationRequest.ChannelType.PHONE
    }
}
