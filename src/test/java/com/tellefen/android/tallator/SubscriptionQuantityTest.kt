/*
 * Picks the recurring extras plan, raises its quantity to 13 and taps Proceed to Pay. It checks
 * that the tap is refused with a toast naming the range 1 to 12, that no order is created and that
 * the user stays unpaid.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Tall enough that the extras' card (a recurring plan, the one with a quantity) is on screen.
@Config(qualifiers = "w400dp-h2000dp")
class SubscriptionQuantityTest : PastQuestionsTest() {
    @Test
    fun aQuantityPastTwelveIsRefused() {
        SubscriptionScreen.open()
        assertTrue(App.runUntil { "Extra devices" in App.texts() })
        // Buy appears once per plan card; the last one is the extras card's, which the tall
        // qualifier keeps on screen.
        SubscriptionScreen.clickLast("Buy")
        assertTrue(App.texts().toString(), App.runUntil { "Quantity" in App.texts() && "Proceed to Pay" in App.texts() })
        // Twelve taps take the quantity to 13, one past the allowed 12; the short wait after each
        // tap lets the screen update before the next one.
        repeat(12) { App.click("+"); App.runUntil(java.time.Duration.ofMillis(50)) }
        assertTrue(App.runUntil { "13" in App.texts() })
        App.click("Proceed to Pay")
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "Choose 1 to 12" })
        assertEquals(0, SubscriptionScreen.orders().size())
        SubscriptionScreen.assertUnpaid()
    }
}
