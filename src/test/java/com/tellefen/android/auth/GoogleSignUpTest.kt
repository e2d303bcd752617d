package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoogleSignUpTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun aGoogleSignUpForAnUnknownAccountGoesThroughPhoneVerification() {
        // The device's account chooser answers with a Google account that no seed user is linked to.
        LoginScreen.chooseGoogleAccount("g-9001", """{"sub":"g-9001","email":"kiran@example.com","name":"Kiran Rao"}""")
        LoginScreen.open()
        App.click("Continue with Google")

        LoginScreen.verifyPhone("9800000004")

        assertTrue(App.runUntil { EGAuth.user != null })
        assertEquals("kiran@example.com", EGAuth.user!!.email)
        assertEquals("+919800000004", EGAuth.user!!.phone)
    }
}
