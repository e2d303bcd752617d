package com.tellefen.android.auth

import com.google.android.material.textfield.TextInputLayout
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VerifyEmailFromLoginTest : AuthJobTest() {

    @Test
    fun anUnverifiedUserVerifiesFromTheLoginAndThenSignsIn() {
        LoginScreen.open()
        LoginScreen.logIn("ravi@example.com", "exam-ready-2")
        assertTrue(App.runUntil { "Resend verification email" in App.texts() })
        App.click("Resend verification email")

        // The email step sends its code by itself; the code from the mailbox verifies the address.
        assertTrue(App.runUntil { App.current!!.findViewById<android.view.View>(R.id.emailAddress)?.isShown == true })
        App.current!!.findViewById<TextInputLayout>(R.id.otpInput).editText!!.setText(LoginScreen.lastCode("ravi@example.com"))
        App.current!!.findViewById<android.widget.Button>(R.id.submitButton).performClick()

        // Back on the login, no phone step, the verified address still in its field: it now signs in.
        assertTrue(App.runUntil { LoginScreen.shown() && "Email address" in App.texts() })
        assertNull(EGAuth.user)
        App.type("Password", "exam-ready-2")
        App.click("Login")
        assertTrue(App.runUntil { EGAuth.user != null && !LoginScreen.shown() })
        assertEquals("Ravi Kumar", EGAuth.user!!.name)
        assertEquals("home", LoginScreen.host()!!.navController.currentDestination!!.route)
    }
}
