/*
 * Requests a phone verification code and reports progress through requestIdState: loading first,
 * then success with the result, or error on ServiceException. Without a selected country, the
 * prefix defaults to +91.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

internal suspend fun submitPhone(
    vm: PhoneVerificationFragment.PhoneVerificationViewModel,
) {
    vm.requestIdState.value = UiState.loading()
    try {
        val country = vm.phoneState.value?.data
        val prefix = country?.phonePrefix ?: "+91"
        // The prefix is removed wherever it appears in the trimmed input and then prepended once.
        // For example, +91 with " +9112345 " gives +9112345.
        val input = vm.phoneInput.value.trim().replace(prefix, "")
        val phone = prefix + input
        val result = EGAuth.instance.requestPhoneVerification(phone, vm.email ?: "", vm.token ?: "", vm.googleToken ?: "")
        vm.requestIdState.value = UiState.success(result)
    } catch (e: ServiceException) {
        vm.requestIdState.value = UiState.error(e)
    }
}
