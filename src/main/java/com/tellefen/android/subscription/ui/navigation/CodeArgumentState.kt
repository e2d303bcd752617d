/*
 * Builds a new state holding the "code" argument of the fragment, or an empty string if there are
 * no arguments or no such key.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CodeArgumentState(private val fragment: RedeemGiftCardFragment) :
    () -> MutableState<String> {
    override operator fun invoke(): MutableState<String> {
        // Each call makes a fresh state, so text held in an earlier one is not carried over.
        return mutableStateOf(fragment.arguments?.getString("code") ?: "")
    }
}
