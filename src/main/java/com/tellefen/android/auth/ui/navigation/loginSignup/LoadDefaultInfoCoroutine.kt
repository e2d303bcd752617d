package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

/**
 * Loads the default phone country, trying up to 5 times.
 * Updates [PhoneVerificationFragment.PhoneVerificationViewModel.phoneState] with loading, success, or error.
 */
class LoadDefaultInfoCoroutine(private val viewModel: PhoneVerificationFragment.PhoneVerificationViewModel) {

    suspend operator fun invoke() {
        viewModel.phoneState.value = UiState.loading()
        // Five attempts in all, with no delay between them; phoneState stays loading until one
        // succeeds or the fifth fails.
        repeat(5) { attempt ->
            try {
                val country = EGAuth.Phone.default()
                viewModel.phoneState.value = UiState.success(country)
                // Returning here skips the remaining attempts.
                return
            } catch (e: ServiceException) {
                // Only the last failed attempt is reported.
                if (attempt == 4) {
                    viewModel.phoneState.value = UiState.error(e)
                }
            }
        }
    }
}
