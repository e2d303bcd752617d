package com.tellefen.android.auth

import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignOutTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun signOutEndsTheSessionAndReturnsToSignedOut() {
        LoginScreen.signIn()

        runBlocking { signOut(true) }

        assertNull(EGAuth.user)
        assertTrue(App.runUntil { "Log in or create account" in App.texts() })
    }
}
