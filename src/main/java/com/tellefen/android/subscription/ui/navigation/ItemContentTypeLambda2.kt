/*
 * Gives the lazy list a content type for each index by passing the item at that index to
 * NullKeyProvider.
 */
package com.tellefen.android.subscription.ui.navigation

import products.SubscriptionProduct

class ItemContentTypeLambda2(private val items: List<SubscriptionProduct>) : (Int) -> Any? {
    private val contentType: (SubscriptionProduct) -> Any? = NullKeyProvider

    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
