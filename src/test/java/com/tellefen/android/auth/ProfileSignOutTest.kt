package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileSignOutTest : ProfileJobTest() {

    @Test
    fun signOutFromTheProfile() {
        openProfile()

        App.click("Sign out")

        // The profile closes with its user: the home is back, asking to log in.
        assertTrue(App.runUntil { EGAuth.user == null && "Sign out" !in App.texts() && "Log in or create account" in App.texts() })
        assertEquals("home", LoginScreen.host()!!.navController.currentDestination!!.route)
        assertNull(App.current!!.getSharedPreferences("core.auth", 0).getString("user.data", null))
    }
}
