/*
 * Maps a subscription product to its id, typed only as Any.
 */
package com.tellefen.android.subscription.ui.navigation

import model.SubscriptionProduct

object GiftCardCodeSelector : Function1<SubscriptionProduct, Any> {
    override fun invoke(p1: SubscriptionProduct): Any {
        return p1.id
    }
}
