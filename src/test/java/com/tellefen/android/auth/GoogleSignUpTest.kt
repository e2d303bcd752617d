package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GoogleSignUpTest : AuthJobTest() {

    @Test
    fun aGoogleSignUpForAnUnknownAccountGoesThroughPhoneVerification() {
        // The device's account chooser answers with a Google account that no seed user is linked to.
        LoginScreen.chooseGoogleAccount("g-9001", """{"sub":"g-9001","email":"kiran@example.com","name":"Kiran Rao"}""")
        LoginScreen.open()
        App.click("Continue with Google")

        LoginScreen.verifyPhone("9800000004")

        // Signed in, the login and the phone step close: back on the home, where the flow began.
        assertTrue(App.runUntil { EGAuth.user != null && !LoginScreen.shown() && LoginScreen.host()!!.navController.currentDestination?.route == "home" })
        assertNull(LoginScreen.host()!!.navController.previousBackStackEntry)
        assertEquals("kiran@example.com", EGAuth.user!!.email)
        assertEquals("+919800000004", EGAuth.user!!.phone)
    }
}
