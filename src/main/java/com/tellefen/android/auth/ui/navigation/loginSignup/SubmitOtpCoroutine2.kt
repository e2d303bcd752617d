/*
 * Verifies the email, OTP and token with EGAuth. It then publishes the email as a success result
 * on the view model, or a ServiceException as an error result. Exceptions of any other type are
 * not caught here.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

 internal class SubmitOtpCoroutine2(
	private val email: String,
	private val otp: String,
	private val token: String,
	private val viewModel: VerifyEmailOTPFragment.VerifyEmailViewModel
) {

	suspend fun run() {
		try {
			EGAuth.instance.verifyEmail(email, otp, token)
		} catch (e: ServiceException) {
			viewModel.result.value = UiState.error(e)
			return
		}

		try {
			viewModel.result.value = UiState.success(email)
		} catch (e: ServiceException) {
			viewModel.result.value = UiState.error(e)
			return
		}
	}

}
