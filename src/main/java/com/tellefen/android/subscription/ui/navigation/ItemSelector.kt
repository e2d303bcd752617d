/*
 * Maps a gift card product to its id.
 */
package com.tellefen.android.subscription.ui.navigation

import product.GiftCardProduct

internal object ItemSelector : (GiftCardProduct) -> Any? {
    override fun invoke(product: GiftCardProduct): Any = product.id
}
