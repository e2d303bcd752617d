/*
 * Once OTP verification is loading or has succeeded, run() asks the OTP field to give up focus and
 * hides the soft keyboard; in any other state it does nothing, and a null keyboard controller
 * simply skips the hide.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess

internal class ClearOtpFocusEffect(
	private val otpVerification: UiState<String, ServiceException>?,
	private val otpFocusRequester: androidx.compose.ui.focus.FocusRequester,
	private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?
) {

	fun run() {
		if (otpVerification?.state.isLoading || otpVerification?.state.isSuccess) {
			otpFocusRequester.freeFocus()
			keyboardController?.hide()
		}
	}
}
