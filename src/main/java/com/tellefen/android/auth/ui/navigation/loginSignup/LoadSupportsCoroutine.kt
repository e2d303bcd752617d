/*
 * Fetches the supported phone countries once, with no retry, and publishes loading and then either
 * success or error to the view model's countryCodes state.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

/**
 * Fetches list of supported phone countries; updates [PhoneVerificationFragment.PhoneVerificationViewModel.countryCodes].
 */
class LoadSupportsCoroutine(private val viewModel: PhoneVerificationFragment.PhoneVerificationViewModel) {

    suspend operator fun invoke() {
        // Loading is set before the call, so observers see it while the fetch suspends.
        viewModel.countryCodes.value = UiState.loading()
        try {
            val supports = EGAuth.Phone.supports()
            viewModel.countryCodes.value = UiState.success(supports)
        } catch (e: ServiceException) {
            // Only ServiceException is caught; any other exception propagates and leaves the state
            // at loading.
            viewModel.countryCodes.value = UiState.error(e)
        }
    }
}
