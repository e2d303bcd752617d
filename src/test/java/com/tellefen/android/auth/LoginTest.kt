package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AuthJobTest() {

    @Test
    fun emailSignInFromTheLoginSheetReachesTheHomeSignedIn() {
        App.launch()
        assertTrue(App.runUntil { "Log in or create account" in App.texts() })
        App.click("Log in or create account")
        assertTrue(App.runUntil { LoginScreen.shown() && "Email address" in App.texts() })

        LoginScreen.logIn("asha@example.com", "exam-ready-1")

        // Signed in, the login screen pops back to the home, where the unpaid user meets the pass sheet.
        assertTrue(App.runUntil { !LoginScreen.shown() && LoginScreen.passSheetShown() })
        assertEquals("home", LoginScreen.host()!!.navController.currentDestination!!.route)
        assertEquals("Asha Verma", EGAuth.user!!.name)
    }
}
