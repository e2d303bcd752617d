package com.tellefen.android.auth

import android.view.View
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config

/** A job on the profile screen, reached by the signed-in seed user. */
@Config(qualifiers = "w360dp-h1200dp")
abstract class ProfileJobTest : AuthJobTest() {

    /** Signs the seed user in and opens the profile from the row above the home. */
    protected fun openProfile() {
        LoginScreen.signIn()
        assertTrue(App.runUntil { !LoginScreen.shown() && App.current!!.findViewById<View>(R.id.user_profile_layout).isShown })
        App.current!!.findViewById<View>(R.id.user_profile_layout).performClick()
        assertTrue(App.runUntil { "Sign out" in App.texts() })
    }
}
