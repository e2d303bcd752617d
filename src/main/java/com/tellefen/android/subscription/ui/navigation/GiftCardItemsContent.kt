/*
 * Renders one lazy list row of subscription products by index. It delegates to the fragment's
 * ProductItem, passing the fragment's child fragment manager and the shared navigation controller.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import product.SubscriptionProduct

internal class GiftCardItemsContent(
    private val items: List<SubscriptionProduct>,
    private val fragment: PurchaseGiftCardsFragment,
    private val navController: NavController,
    private val isSubsBadgeEnabled: State<Boolean>,
) : @Composable LazyItemScope.(
    index: Int
) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The scope makes ProductItem and childFragmentManager resolve against the fragment. The
        // index must lie within items, or the lookup throws.
        with(fragment) {
            ProductItem(
                product = items[index],
                childFragmentManager = childFragmentManager,
                navController = navController,
                isSubsBadgeEnabled = isSubsBadgeEnabled.value
            )
        }
    }
}
