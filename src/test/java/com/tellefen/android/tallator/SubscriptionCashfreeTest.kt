/*
 * Switches the server's payment gateway to cashfree through the admin endpoint, then buys the
 * first plan. It checks that no share-link button is offered, that exactly one order is created
 * with gateway "cashfree", and that nothing gets paid.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionCashfreeTest : PastQuestionsTest() {
    @Test
    fun cashfreesCheckoutTakesAnUnpaidOrder() {
        App.admin("payment-gateway", """{"gateway":"cashfree"}""")
        SubscriptionScreen.open()
        App.click("Buy")
        assertTrue(App.texts().toString(), App.runUntil { "Proceed to Pay" in App.texts() })
        // The link is Razorpay's alone.
        assertTrue("Share Payment Link" !in App.texts())
        App.click("Proceed to Pay")
        // Waits both for the order and for the payment-method choice to be gone, so the checkout
        // has moved past it.
        assertTrue(App.runUntil { SubscriptionScreen.orders().size() == 1 && "Choose Payment Method" !in App.texts() })
        assertEquals("cashfree", SubscriptionScreen.orders()[0].asJsonObject["gateway"].asString)
        SubscriptionScreen.assertUnpaid()
    }
}
