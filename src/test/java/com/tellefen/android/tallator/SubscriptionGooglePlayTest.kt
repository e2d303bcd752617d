package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionGooglePlayTest : PastQuestionsTest() {
    /** No Play Store on the device: billing is unavailable, so Play knows no product and isn't offered. */
    @Test
    fun withBillingUnavailableGooglePlayIsNotOfferedAndTheUserStaysUnpaid() {
        SubscriptionScreen.open()
        App.click("Buy")
        assertTrue(App.texts().toString(), App.runUntil { "Proceed to Pay" in App.texts() })
        App.runUntil(java.time.Duration.ofSeconds(3))
        assertFalse(App.texts().toString(), "Google Play" in App.texts())
        SubscriptionScreen.assertUnpaid()
    }
}
