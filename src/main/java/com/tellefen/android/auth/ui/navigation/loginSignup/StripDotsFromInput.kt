/*
 * Stores typed text in the view model's phoneInput after dropping each '.' that isOtpChar also
 * accepts; all other characters pass through.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import otp.isOtpChar

internal class StripDotsFromInput(
        private val fragment: PhoneVerificationFragment,
    ) : Function1<String, Unit> {
        override fun invoke(value: String) {
            fragment.phoneViewModel.phoneInput.value =
                value.filterNot { it.isOtpChar() && it == '.' }
        }
    }
