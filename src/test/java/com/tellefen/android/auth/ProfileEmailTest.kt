/*
 * Drives the profile's email change from start to finish. It asks for a new address, then verifies
 * two mailed codes, one sent to the current address and one sent to the new address, and only then
 * confirms the change. A wrong code in between must leave the flow where it was and show a toast.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.shadows.ShadowToast

class ProfileEmailTest : ProfileJobTest() {

    @Test
    fun aNewEmailShowsOnTheProfileOnceBothCodesAreVerified() {
        openProfile()
        App.click("Change")
        assertTrue(App.runUntil { "New Email Address" in App.texts() })

        App.type("New Email Address", "asha.iyer@example.com")
        // Gives the typed address 300 ms of app time before Start Verification is pressed.
        App.runUntil(Duration.ofMillis(300))
        App.click("Start Verification")
        assertTrue(App.runUntil { "Verify new email asha.iyer@example.com" in App.texts() })
        // The code for the current email first; its field locks and its button leaves once it is verified.
        App.type("OTP", LoginScreen.lastCode("asha@example.com"))
        App.click("Verify")
        assertTrue(App.runUntil { App.texts().count { it == "Verify" } == 1 })
        // A code the server did not mail must be refused with a toast, and the second code field
        // must stay open.
        App.type("OTP", "000000")
        App.click("Verify")
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "The code is incorrect" })
        App.type("OTP", LoginScreen.lastCode("asha.iyer@example.com"))
        App.click("Verify")
        assertTrue(App.runUntil { "Verify" !in App.texts() })
        App.click("Change Email Address")

        assertTrue(App.runUntil { "asha.iyer@example.com" in App.texts() && "Sign out" in App.texts() })
    }
}
