package com.tellefen.android.subscription.ui.navigation

import products.SubscriptionProduct

object ProductKeyExtractor : (SubscriptionProduct) -> Any {
	override fun invoke(product: SubscriptionProduct): Any {
		// This returns the same result as ProductIdSelector, so ids must be distinct where used as
		// keys.
		return product.productId
	}
}
