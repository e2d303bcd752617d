/*
 * Runs an email signup through SignupProviderImpl and mirrors its progress into the view model's
 * resultState: loading first, then success with the result or error.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.impl.SignupProviderImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.auth.dto.EmailCreateRequest

/**
 * Signs up with [request]; updates [PhoneVerificationFragment.PhoneVerificationViewModel.resultState].
 */
class SignUpCoroutine(
    private val viewModel: PhoneVerificationFragment.PhoneVerificationViewModel,
    private val request: EmailCreateRequest,
) {

    /**
     * Each call resets resultState to loading first, so a repeated call replaces any earlier
     * result.
     */
    suspend operator fun invoke() {
        viewModel.resultState.value = UiState.loading()
        try {
            val result = SignupProviderImpl.withEmail(request)
            viewModel.resultState.value = UiState.success(result)
        } catch (e: ServiceException) {
            viewModel.resultState.value = UiState.error(e)
        }
    }
}
