/*
 * Buys the first plan through Share Payment Link and checks three things: the link reaches the
 * clipboard, it equals the link of the single order on the server, and that order stays unpaid.
 */
package com.tellefen.android.tallator

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionPaymentLinkTest : PastQuestionsTest() {
    @Test
    fun theSharedPaymentLinkIsCopiedAndTheOrderStaysUnpaid() {
        SubscriptionScreen.open()
        App.click("Buy")
        assertTrue(App.texts().toString(), App.runUntil { "Share Payment Link" in App.texts() })
        App.click("Share Payment Link")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        // Waits for a clip, since the copy happens only after the tap is handled.
        assertTrue(App.runUntil { clipboard.primaryClip != null })
        val order = SubscriptionScreen.orders().single().asJsonObject
        // single() also asserts that exactly one order exists, and the clip's first item must
        // match its link text exactly.
        assertEquals(order["link"].asString, clipboard.primaryClip!!.getItemAt(0).text.toString())
        SubscriptionScreen.assertUnpaid()
    }
}
