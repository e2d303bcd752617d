/*
 * Buys the first plan through the default gateway. It checks that one order is created with
 * gateway "razorpay", that the checkout activity is reached, and that the order stays unpaid.
 */
package com.tellefen.android.tallator

import com.razorpay.CheckoutActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SubscriptionRazorpayTest : PastQuestionsTest() {
    @Test
    fun razorpaysCheckoutOpensForAnUnpaidOrder() {
        SubscriptionScreen.open()
        // Kept before the taps because the checkout may replace App.current, and this activity's
        // shadow records the intents it starts.
        val activity = App.current!!
        App.click("Buy")
        assertTrue(App.texts().toString(), App.runUntil { "Proceed to Pay" in App.texts() })
        App.click("Proceed to Pay")
        assertTrue(App.runUntil { SubscriptionScreen.orders().size() == 1 })
        // Razorpay's checkout opens (the app follows it), and no payment completes there.
        assertTrue(App.current.toString(), App.runUntil {
            // Either the checkout has become current, or its start intent is only queued on the
            // plans activity, which Robolectric may not launch.
            App.current is CheckoutActivity || shadowOf(activity).peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name
        })
        assertEquals("razorpay", SubscriptionScreen.orders()[0].asJsonObject["gateway"].asString)
        SubscriptionScreen.assertUnpaid()
    }
}
