package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GoogleSignInTest : AuthJobTest() {

    @Test
    fun googleSignInThroughTheAccountChooser() {
        // The device's account chooser answers with the Google account linked to the seed user.
        LoginScreen.chooseGoogleAccount("g-1001", """{"sub":"g-1001","email":"asha@example.com"}""")
        LoginScreen.open()
        App.click("Continue with Google")

        assertTrue(App.runUntil { EGAuth.user != null && !LoginScreen.shown() })
        assertEquals("u-1001", EGAuth.user!!.userId())
    }
}
