/*
 * Two ways in that leave the user signed out: a rejected password brings the server's message as a
 * toast, and with Truecaller finding no account its button stays hidden.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Ways in that end on the login screen, still signed out. */
class LoginErrorsTest : AuthJobTest() {

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        LoginScreen.open()
        LoginScreen.logIn("asha@example.com", "not-the-password")

        // Waits for the toast, which only follows the server's reply.
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "The password is incorrect" })
        assertTrue(LoginScreen.shown())
        assertNull(EGAuth.user)
    }

    @Test
    fun truecallerFindsNoAccountSoOnlyTheOtherWaysShow() {
        LoginScreen.open()

        // Every text on screen, so a button's presence is checked by its label.
        val texts = App.texts()
        assertFalse("Continue with Truecaller" in texts)
        assertTrue("Continue with Google" in texts && "Login" in texts)
    }
}
