/*
 * Opens the redeem screen through a deep-link URI that carries the gift card's code and pin as
 * consecutive path segments.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.navigation.NavController
import com.tellefen.android.design.navigateToUriString
import model.GiftCardProduct

class NavigateToRedeemGiftCard(
    private val navController: NavController,
    private val giftCard: GiftCardProduct
) : ()
-> Unit {
    override fun invoke() {
        // The code and pin are inserted as they are, with no encoding.
        navigateToUriString(navController, "acme://subscription/gift-card/redeem/${giftCard.code}/${giftCard.pin}")
    }
}
