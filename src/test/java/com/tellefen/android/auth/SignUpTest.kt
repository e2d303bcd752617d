/*
 * Creates an account from start to finish. The sign-up form is filled field by field, the email
 * step takes the code mailed to the new address, and LoginScreen.verifyPhone completes the phone
 * step. The new user must then be signed in on home with nothing behind it.
 */
package com.tellefen.android.auth

import android.widget.Button
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpTest : AuthJobTest() {

    private fun field(id: Int) = App.current!!.findViewById<TextInputLayout>(id)

    private fun press(id: Int) = App.current!!.findViewById<Button>(id).performClick()

    @Test
    fun createAnAccountThroughEmailAndPhoneVerification() {
        LoginScreen.open()
        App.click("New user? Create account")
        assertTrue(App.runUntil { field(R.id.nameLayout)?.isShown == true })
        // Each entry pairs a layout id with its text; the date of birth goes into separate day,
        // month and year fields.
        mapOf(
            R.id.nameLayout to "Meera Shah", R.id.emailLayout to "meera@example.com",
            R.id.passwordLayout to "exam-ready-3", R.id.phoneLayout to "9800000003",
            R.id.dayLayout to "12", R.id.monthLayout to "3", R.id.yearLayout to "2005"
        ).forEach { (id, text) -> field(id).editText!!.setText(text) }
        App.current!!.findViewById<Chip>(R.id.femaleChip).isChecked = true
        press(R.id.submitButton)

        // The email step sends its code by itself; the code from the mailbox verifies the address.
        assertTrue(App.runUntil { App.current!!.findViewById<android.view.View>(R.id.emailAddress)?.isShown == true })
        field(R.id.otpInput).editText!!.setText(LoginScreen.lastCode("meera@example.com"))
        press(R.id.submitButton)

        LoginScreen.verifyPhone("9800000003")

        // Signed in, the login and the code screens close: the home, where the flow began, is all that's left.
        assertTrue(App.runUntil { EGAuth.user != null && !LoginScreen.shown() && LoginScreen.host()!!.navController.currentDestination?.route == "home" })
        // No back stack entry sits below home, so Back cannot return to the login or code screens.
        assertNull(LoginScreen.host()!!.navController.previousBackStackEntry)
        assertEquals("Meera Shah", EGAuth.user!!.name)
        // The ten digits typed in the form come back stored with a +91 prefix.
        assertEquals("+919800000003", EGAuth.user!!.phone)
    }
}
