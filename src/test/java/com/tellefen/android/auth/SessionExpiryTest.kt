package com.tellefen.android.auth

import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionExpiryTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun anExpiredSessionSignsTheUserOut() {
        LoginScreen.signIn()

        App.admin("sessions/expire")
        // The session ping meets the server's 401 auth/session-expired.
        runBlocking { withTimeoutOrNull(5_000) { EGAuth.schedulePingSession() } }

        assertNull(EGAuth.user)
    }
}
