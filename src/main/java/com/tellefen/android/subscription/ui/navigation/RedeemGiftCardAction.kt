/*
 * Submits the current code and pin values as a bundle to the view model's redeem request, run in
 * the view model's scope.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

internal class RedeemGiftCardAction(
    private val fragment: RedeemGiftCardFragment,
    private val code: MutableState<String>,
    private val pin: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.redeemGiftCard.request(
            fragment.viewModel.viewModelScope,
            bundleOf("code" to code.value, "pin" to pin.value)
        )
    }
}
