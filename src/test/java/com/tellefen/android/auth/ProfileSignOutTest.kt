package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileSignOutTest : ProfileJobTest() {

    @Test
    fun signOutFromTheProfile() {
        openProfile()

        App.click("Sign out")

        assertTrue(App.runUntil { EGAuth.user == null })
        assertNull(App.current!!.getSharedPreferences("core.auth", 0).getString("user.data", null))
    }
}
