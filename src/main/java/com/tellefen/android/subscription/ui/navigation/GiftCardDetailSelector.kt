/*
 * Maps a subscription product to its details object, typed as Any.
 */
package com.tellefen.android.subscription.ui.navigation

import product.SubscriptionProduct

internal object GiftCardDetailSelector : (SubscriptionProduct) -> Any {
    override fun invoke(product: SubscriptionProduct): Any = product.details
}
