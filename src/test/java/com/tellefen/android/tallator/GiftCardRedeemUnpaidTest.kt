/*
 * Checks that a gift card from an unpaid order still verifies and names its plan, but pressing
 * Redeem shows the unpaid error and leaves the card unconsumed.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardRedeemUnpaidTest : PastQuestionsTest() {
    @Test
    fun aCardOfAnUnpaidOrderIsRefused() {
        GiftCardScreen.open(link = "acme://subscription/gift-card/redeem/${GiftCardScreen.CODE}/${GiftCardScreen.PIN}")
        // Verified as typed: the plan it gives.
        assertTrue(App.texts().toString(), App.runUntil { "This gift card gives Pass for 6 months" in App.texts() && "Gift card verified" in App.texts() })
        App.click("Redeem")
        assertTrue(App.texts().toString(), App.runUntil { "This gift card's order has not been paid, so it can't be redeemed" in App.texts() })
        // -1 in consumedAt marks a card that was never redeemed.
        assertEquals(-1L, GiftCardScreen.card(GiftCardScreen.CODE)["consumedAt"].asLong)
    }
}
