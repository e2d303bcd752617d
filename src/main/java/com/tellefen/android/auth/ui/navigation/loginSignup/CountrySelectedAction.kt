/*
 * A click handler for the country list. When invoked, it publishes the chosen country as a success
 * state on the fragment's phone view model, then hides the list by clearing the shared flag that
 * shows it.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState
import app.auth.dto.PhoneCountry
import com.tellefen.android.core.ui.UiState

/** Makes [country] the phone number's country and closes the list. */
internal class CountrySelectedAction(
    private val fragment: PhoneVerificationFragment,
    private val country: PhoneCountry,
    private val showSupports: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        fragment.phoneViewModel.phoneState.value = UiState.success(country)
        showSupports.value = false
    }
}
