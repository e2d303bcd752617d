/*
 * Picks a gender on the profile and checks two things: the signed-in user's stored value, and the
 * text the profile shows after going back.
 */
package com.tellefen.android.auth

import android.view.View
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileGenderTest : ProfileJobTest() {

    @Test
    fun aNewGenderShowsOnTheProfile() {
        openProfile()
        App.click("Gender")
        assertTrue(App.runUntil { App.current!!.findViewById<View>(R.id.genderFemale)?.isShown == true })

        App.current!!.findViewById<View>(R.id.genderFemale).performClick()
        // The click alone updates EGAuth.user; the back press only returns to the profile so that
        // its text can be read.
        assertTrue(App.runUntil { EGAuth.user?.gender == "female" })
        (App.current as HomeActivity).onBackPressedDispatcher.onBackPressed()

        assertTrue(App.runUntil { "Female" in App.texts() })
    }
}
