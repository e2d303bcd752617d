/*
 * Builds a new state holding the "pin" argument of the fragment, or an empty string if there are
 * no arguments or no such key.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PinArgumentState(private val fragment: RedeemGiftCardFragment) : () -> MutableState<String> {
    override operator fun invoke(): MutableState<String> {
        // Each call makes a fresh state, so text held in an earlier one is not lost elsewhere.
        return mutableStateOf(fragment.arguments?.getString("pin") ?: "")
    }
}
