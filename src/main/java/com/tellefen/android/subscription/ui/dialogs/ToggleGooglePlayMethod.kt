package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.MutableState

/**
 * Functional type: () -> Unit
 *
 * Selects the Google Play payment method, or clears it when it is already selected.
 */
class ToggleGooglePlayMethod(
    private val currentMethod: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // A second tap clears the choice, so null means no payment method is selected.
        currentMethod.value =
            if (currentMethod.value == "google-play") null else "google-play"
    }
}
