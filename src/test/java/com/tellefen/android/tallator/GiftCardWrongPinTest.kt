/*
 * Checks that a redeem deep link carrying the card's code with PIN 000000 shows the invalid-card
 * state and the PIN mismatch message.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardWrongPinTest : PastQuestionsTest() {
    @Test
    fun aWrongPinShowsTheError() {
        GiftCardScreen.open(link = "acme://subscription/gift-card/redeem/${GiftCardScreen.CODE}/000000")
        assertTrue(App.texts().toString(), App.runUntil { "The PIN does not match this gift card" in App.texts() && "Invalid gift card" in App.texts() })
    }
}
