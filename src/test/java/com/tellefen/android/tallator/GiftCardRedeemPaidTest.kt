/*
 * Checks that a gift card whose order is marked paid on the server can be redeemed through a
 * redeem deep link. The server must then store a consumption time and the redeeming user on the
 * card.
 */
package com.tellefen.android.tallator

import com.tellefen.standin.GiftCardPayments
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardRedeemPaidTest : PastQuestionsTest() {
    @Test
    fun aCardOfAPaidOrderIsRedeemedAndMarkedUsed() {
        App.useStandIn()
        // The one exception: this test pays the card's order in the stand-in's state.
        GiftCardPayments.markPaid(App.standIn, GiftCardScreen.CODE)
        GiftCardScreen.open(link = "acme://subscription/gift-card/redeem/${GiftCardScreen.CODE}/${GiftCardScreen.PIN}")
        assertTrue(App.texts().toString(), App.runUntil { "Gift card verified" in App.texts() })
        App.click("Redeem")
        assertTrue(App.texts().toString(), App.runUntil { "Gift card redeemed" in App.texts() })
        val card = GiftCardScreen.card(GiftCardScreen.CODE)
        // consumedAt above zero means it was set; an unredeemed card holds -1, as the unpaid test
        // checks.
        assertTrue(card.toString(), card["consumedAt"].asLong > 0)
        assertEquals("u-1003", card["redeemedBy"].asString)
    }
}
