package com.tellefen.android.subscription.ui.navigation

import products.SubscriptionProduct

object ProductIdSelector : (SubscriptionProduct) -> Any {
	/**
	 * Products with equal ids give equal results, so ids must be distinct wherever uniqueness
	 * matters.
	 */
	override fun invoke(product: SubscriptionProduct): Any {
		return product.productId
	}
}
