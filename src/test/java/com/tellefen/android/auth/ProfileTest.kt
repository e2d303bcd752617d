package com.tellefen.android.auth

import android.view.View
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
class ProfileTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    /** Signs the seed user in and opens the profile from the row above the home. */
    private fun openProfile() {
        LoginScreen.signIn()
        assertTrue(App.runUntil { !LoginScreen.shown() && App.current!!.findViewById<View>(R.id.user_profile_layout).isShown })
        App.current!!.findViewById<View>(R.id.user_profile_layout).performClick()
        assertTrue(App.runUntil { "Sign out" in App.texts() })
    }

    @Test
    fun theProfileShowsTheSignedInUser() {
        openProfile()

        val texts = App.texts()
        assertTrue(texts.toString(), "Asha Verma" in texts && "asha@example.com" in texts && "+919800000001" in texts)
    }

    @Test
    fun aNewGenderShowsOnTheProfile() {
        openProfile()
        App.click("Gender")
        assertTrue(App.runUntil { App.current!!.findViewById<View>(R.id.genderFemale)?.isShown == true })

        App.current!!.findViewById<View>(R.id.genderFemale).performClick()
        assertTrue(App.runUntil { EGAuth.user?.gender == "female" })
        (App.current as HomeActivity).onBackPressedDispatcher.onBackPressed()

        assertTrue(App.runUntil { "Female" in App.texts() })
    }

    @Test
    fun signOutFromTheProfile() {
        openProfile()

        App.click("Sign out")

        assertTrue(App.runUntil { EGAuth.user == null })
        assertNull(App.current!!.getSharedPreferences("core.auth", 0).getString("user.data", null))
    }
}
