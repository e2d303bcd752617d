package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardHubTest : PastQuestionsTest() {
    @Test
    fun theHubListsPlansAndTheUsersCards() {
        GiftCardScreen.open(route = "subscription-gift-cards")
        assertTrue(App.texts().toString(), App.runUntil { "Pass for 6 months" in App.texts() && "Buy Gift Cards" in App.texts() })
        App.click("MY GIFT CARDS")
        // Neha's two cards, of an unpaid order: code in groups of four, PIN, not active.
        assertTrue(App.texts().toString(), App.runUntil {
            App.texts().containsAll(listOf("NEHA-6MPA-SS00-0001", "482913", "NEHA-6MPA-SS00-0002", "905127", "Unpaid"))
        })
    }
}
