/*
 * Changes the password from the profile using the code mailed to the seed user. It then signs out
 * and logs in with the new password, which shows the server accepted it.
 */
package com.tellefen.android.auth

import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfilePasswordTest : ProfileJobTest() {

    @Test
    fun changeThePasswordAndSignInWithTheNewOne() {
        openProfile()
        App.click("Change password")
        // Looks the field up in the current activity on each call, so every call sees the screen
        // shown at that moment.
        fun field(id: Int) = App.current!!.findViewById<TextInputLayout>(id)
        assertTrue(App.runUntil { field(R.id.otpInput)?.isShown == true })

        field(R.id.otpInput).editText!!.setText(LoginScreen.lastCode("asha@example.com"))
        field(R.id.passwordField).editText!!.setText("fresh-start-7")
        field(R.id.confirmPasswordField).editText!!.setText("fresh-start-7")
        App.current!!.findViewById<Button>(R.id.submitButton).performClick()
        assertTrue(App.runUntil { "Sign out" in App.texts() })

        runBlocking { signOut(true) }
        LoginScreen.open()
        LoginScreen.logIn("asha@example.com", "fresh-start-7")
        assertTrue(App.runUntil { EGAuth.user != null })
    }
}
