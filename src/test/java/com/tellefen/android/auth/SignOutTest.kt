/*
 * Signs the seed user in, then signs out through signOut(true). The user must be cleared at once,
 * and the screen must come back offering to log in.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignOutTest : AuthJobTest() {

    @Test
    fun signOutEndsTheSessionAndReturnsToSignedOut() {
        LoginScreen.signIn()

        runBlocking { signOut(true) }

        assertNull(EGAuth.user)
        assertTrue(App.runUntil { "Log in or create account" in App.texts() })
    }
}
