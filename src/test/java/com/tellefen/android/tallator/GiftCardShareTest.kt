/*
 * Checks that sharing a card from the My Gift Cards list puts its code, grouped by dashes, and its
 * PIN on the system clipboard.
 */
package com.tellefen.android.tallator

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftCardShareTest : PastQuestionsTest() {
    @Test
    fun sharingACardCopiesItsCodeAndPin() {
        GiftCardScreen.open(route = "subscription-gift-cards")
        assertTrue(App.runUntil { "MY GIFT CARDS" in App.texts() })
        App.click("MY GIFT CARDS")
        assertTrue(App.runUntil { "NEHA-6MPA-SS00-0001" in App.texts() })
        // No app here takes shared text, so the card is copied.
        App.clickIcon("Share")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        // Polls for primaryClip, as the copy may land after the click returns; the first item's
        // text must hold both the Code and Pin lines.
        assertTrue(App.runUntil { clipboard.primaryClip != null })
        val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(text, "Code: NEHA-6MPA-SS00-0001" in text && "Pin: 482913" in text)
    }
}
