/*
 * Clears the OTP input, resubmits the phone number through the view model on the main dispatcher,
 * then shows the keyboard.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResetOtpAction(
	private val fragment: PhoneVerificationFragment,
	private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {

	override fun invoke() {
		fragment.phoneViewModel.run {
			otpInput.value = ""
			// launch returns at once, so the keyboard is shown before submitPhone finishes.
			viewModelScope.launch(Dispatchers.Main) {
				submitPhone(this@run)
			}
		}
		keyboardController?.show()
	}
}
