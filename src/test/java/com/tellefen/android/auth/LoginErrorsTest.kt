package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Ways in that end on the login screen, still signed out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginErrorsTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        LoginScreen.open()
        LoginScreen.logIn("asha@example.com", "not-the-password")

        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "The password is incorrect" })
        assertTrue(LoginScreen.shown())
        assertNull(EGAuth.user)
    }

    @Test
    fun truecallerFindsNoAccountSoOnlyTheOtherWaysShow() {
        LoginScreen.open()

        val texts = App.texts()
        assertFalse("Continue with Truecaller" in texts)
        assertTrue("Continue with Google" in texts && "Login" in texts)
    }
}
