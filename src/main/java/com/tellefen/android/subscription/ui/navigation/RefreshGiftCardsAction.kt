/*
 * Reloads the gift cards flow of the fragment's view model, scoped to that view model, each time
 * it is invoked.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.UiResource

internal class RefreshGiftCardsAction(
    private val fragment: PurchaseGiftCardsFragment
) : () -> Unit {
    override fun invoke() {
        UiResource.load(
            fragment.viewModel.giftCardsFlow,
            fragment.viewModel.viewModelScope
        )
    }
}
