/*
 * Passes each OTP field edit unchanged to the phone view model's setOtp.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

internal class OtpInputListener(
	private val fragment: PhoneVerificationFragment
) : (String) -> Unit {

	override fun invoke(it: String) {
		fragment.phoneViewModel.setOtp(it)
	}

}
