/*
 * A first name with a digit must show the letters-only hint. Submit must then neither leave the
 * name form nor change the seed user's stored name.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

class ProfileNameCheckTest : ProfileJobTest() {

    @Test
    fun aNameWithDigitsIsRefused() {
        openProfile()
        App.click("Name")
        assertTrue(App.runUntil { "First name" in App.texts() })

        App.type("First name", "Asha2")
        assertTrue(App.runUntil { "Use letters only, with single spaces between words" in App.texts() })
        App.click("Submit")
        // Submit gives no condition to wait for, so the app runs a fixed 500 ms before the checks.
        App.runUntil(Duration.ofMillis(500))

        assertTrue(App.texts().toString(), "First name" in App.texts())
        assertEquals("Asha Verma", EGAuth.user!!.name)
    }
}
