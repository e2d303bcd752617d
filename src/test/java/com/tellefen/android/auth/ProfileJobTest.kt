package com.tellefen.android.auth

import android.view.View
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A job on the profile screen, each in a test class of its own (and so a process of its own), as
 * each start of the app on a device is a new process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
abstract class ProfileJobTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    /** Signs the seed user in and opens the profile from the row above the home. */
    protected fun openProfile() {
        LoginScreen.signIn()
        assertTrue(App.runUntil { !LoginScreen.shown() && App.current!!.findViewById<View>(R.id.user_profile_layout).isShown })
        App.current!!.findViewById<View>(R.id.user_profile_layout).performClick()
        assertTrue(App.runUntil { "Sign out" in App.texts() })
    }
}
