/*
 * Maps a list index to its item key by passing the product at that index to ProductIdSelector.
 */
package com.tellefen.android.subscription.ui.navigation

import products.SubscriptionProduct

class ItemKeyLambda3(private val items: List<SubscriptionProduct>) : (Int) -> Any {
    private val key: (SubscriptionProduct) -> Any = ProductIdSelector

    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
