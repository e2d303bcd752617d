/*
 * Checks buying gift cards by raising the quantity to two and paying. The server must record a new
 * order in state created with two cards, while the checkout activity is launched. The order list
 * already holds one order, so the new one is read at index 1.
 */
package com.tellefen.android.tallator

import com.razorpay.CheckoutActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GiftCardBuyTest : PastQuestionsTest() {
    @Test
    fun buyingTwoCardsOpensCheckoutAndLeavesTheOrderUnpaid() {
        GiftCardScreen.open(route = "subscription-gift-cards")
        assertTrue(App.runUntil { "Buy Gift Cards" in App.texts() })
        val activity = App.current!!
        App.click("Buy Gift Cards")
        assertTrue(App.texts().toString(), App.runUntil { "Proceed to Pay" in App.texts() })
        App.clickIcon("Increase")
        // ₹1,998 for two cards means one card costs ₹999.
        assertTrue(App.texts().toString(), App.runUntil { "₹1,998" in App.texts() })
        App.click("Proceed to Pay")
        assertTrue(App.runUntil { GiftCardScreen.orders().size() == 2 })
        // Checkout counts whether it is already the current activity or only queued as the next
        // start from the hub's activity.
        assertTrue(App.current.toString(), App.runUntil {
            App.current is CheckoutActivity || shadowOf(activity).peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name
        })
        val order = GiftCardScreen.orders()[1].asJsonObject
        assertEquals(2, order["cards"].asJsonArray.size())
        assertEquals("created", order["status"].asString)
        SubscriptionScreen.assertUnpaid()
    }
}
