/*
 * Covers the forgotten-password flow from the login screen. askForACode enters the seed address
 * and waits for the code screen; submit types the code, types the same new password into both
 * password fields, and presses the button. One test uses the mailed code and then logs in with the
 * new password. The other sends a wrong code and expects a toast, with the code screen still in
 * place.
 */
package com.tellefen.android.auth

import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ResetPasswordTest : AuthJobTest() {

    /**
     * Looked up in the current activity on each call, so it follows the screen as it changes.
     */
    private fun field(id: Int) = App.current!!.findViewById<TextInputLayout>(id)

    /** From the login screen's "Forgot password?" to the screen that takes the mailed code. */
    private fun askForACode() {
        LoginScreen.open()
        App.click("Forgot password?")
        assertTrue(App.runUntil { field(R.id.emailTextField)?.isShown == true })
        field(R.id.emailTextField).editText!!.setText("asha@example.com")
        App.current!!.findViewById<Button>(R.id.submitButton).performClick()
        assertTrue(App.runUntil { field(R.id.otpInput)?.isShown == true })
    }

    private fun submit(code: String, password: String) {
        field(R.id.otpInput).editText!!.setText(code)
        field(R.id.passwordField).editText!!.setText(password)
        field(R.id.confirmPasswordField).editText!!.setText(password)
        App.current!!.findViewById<Button>(R.id.submitButton).performClick()
    }

    @Test
    fun resetAPasswordAndSignInWithTheNewOne() {
        askForACode()
        // Read right after askForACode, so it is the code mailed for this reset.
        val mailed = LoginScreen.lastCode("asha@example.com")

        submit(mailed, "fresh-start-9")

        assertTrue(App.runUntil { LoginScreen.shown() && "Email address" in App.texts() })
        LoginScreen.logIn("asha@example.com", "fresh-start-9")
        assertTrue(App.runUntil { EGAuth.user != null })
        assertEquals("u-1001", EGAuth.user!!.userId())
    }

    @Test
    fun aWrongCodeShowsTheErrorAndStays() {
        askForACode()

        submit("000000x", "fresh-start-9")

        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "The code is incorrect" })
        assertTrue(field(R.id.otpInput).isShown)
    }
}
