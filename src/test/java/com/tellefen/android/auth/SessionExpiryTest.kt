/*
 * Expires the server's sessions through the admin call, then checks that the next session ping
 * leaves no signed-in user.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNull
import org.junit.Test

class SessionExpiryTest : AuthJobTest() {

    @Test
    fun anExpiredSessionSignsTheUserOut() {
        LoginScreen.signIn()

        App.admin("sessions/expire")
        // The session ping meets the server's 401 auth/session-expired.
        runBlocking { withTimeoutOrNull(5_000) { EGAuth.schedulePingSession() } }

        // Checked once the ping returns or 5 seconds pass, whichever comes first.
        assertNull(EGAuth.user)
    }
}
