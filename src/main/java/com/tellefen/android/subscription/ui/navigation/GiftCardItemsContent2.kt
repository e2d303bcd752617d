/*
 * Draws one row of a lazy list. The index picks a product from items, and the fragment's
 * ProductItem draws that product using the child fragment manager, the nav controller and the
 * current value of the badge flag.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import products.SubscriptionProduct

class GiftCardItemsContent2(
    private val items: List<SubscriptionProduct>,
    private val fragment: PurchaseGiftCardsFragment,
    private val navController: NavController,
    private val isSubsBadgeEnabled: State<Boolean>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // An index outside the bounds of items throws.
        val product = items[p2]

        fragment.ProductItem(
            product,
            fragment.childFragmentManager,
            navController,
            isSubsBadgeEnabled.value
        )
    }
}
