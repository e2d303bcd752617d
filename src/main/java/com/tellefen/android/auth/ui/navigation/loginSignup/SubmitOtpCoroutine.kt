/*
 * Submits the entered OTP for the entered phone number and reports the outcome through tokenState.
 * It reads the request id, the country prefix and both text inputs from the view model at call
 * time.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

/**
 * Verifies OTP with backend: builds full phone (prefix + input), calls [EGAuth.verifyPhone], updates [PhoneVerificationFragment.PhoneVerificationViewModel.tokenState].
 * On success, [PhoneVerificationFragment.PhoneVerificationViewModel.tokenState] holds the request id.
 */
class SubmitOtpCoroutine(private val viewModel: PhoneVerificationFragment.PhoneVerificationViewModel) {

    suspend operator fun invoke() {
        viewModel.tokenState.value = UiState.loading()
        try {
            val requestId = viewModel.requestIdState.value?.data ?: ""
            // Falls back to the fixed "+91" prefix when no country data has loaded.
            val phonePrefix = viewModel.phoneState.value?.data?.phonePrefix ?: "+91"
            // The input is trimmed and the prefix is removed before it is added back, so it does
            // not appear twice. For example, " +9198765 " with prefix "+91" becomes "+9198765".
            val inputPhone = viewModel.phoneInput.value.trim().replace(phonePrefix, "")
            val phone = phonePrefix + inputPhone
            val otp = viewModel.otpInput.value
            EGAuth.instance.verifyPhone(
                phone = phone,
                otp = otp,
                token = requestId
            )
            // Reached only if verifyPhone returns without throwing.
            viewModel.tokenState.value = UiState.success(requestId)
        } catch (e: ServiceException) {
            viewModel.tokenState.value = UiState.error(e)
        }
    }
}
