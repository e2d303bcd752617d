/*
 * Resets the phone view model's request id state to UiState.initialized(); nothing else changes.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.core.ui.UiState

internal class RetryOtpAction(
	private val fragment: PhoneVerificationFragment
) : () -> Unit {

	override fun invoke() {
		fragment.phoneViewModel.requestIdState.value = UiState.initialized()
	}
}
