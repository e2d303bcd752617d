/*
 * Sets a new date of birth on the profile, then checks that it is saved on the signed-in user and
 * shown back on the profile in long form.
 */
package com.tellefen.android.auth

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ProfileDateOfBirthTest : ProfileJobTest() {

    @Test
    fun aNewDateOfBirthShowsOnTheProfile() {
        openProfile()
        App.click("Date of birth")
        assertTrue(App.runUntil { "Choose Date of birth" in App.texts() })

        App.click("Choose Date of birth")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 1 is February: 29 February 2004, a leap day.
        picker.updateDate(2004, 1, 29)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(App.runUntil { "29/02/2004" in App.texts() })
        App.click("Update")
        // Waits for the saved date on the user before leaving the form.
        assertTrue(App.runUntil { EGAuth.user?.dateOfBirth != null })
        (App.current as HomeActivity).onBackPressedDispatcher.onBackPressed()

        assertTrue(App.runUntil { "29 February 2004" in App.texts() })
    }
}
