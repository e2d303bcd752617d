/*
 * Sets the stored exam to JEE Advanced, starts the app and checks the home shows the cards of that
 * exam's features but not the tracker.
 */
package com.tellefen.app.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    private fun prefs(name: String) =
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun startReachesHomeWithTheCardsOfTheExamsFeatures() {
        // JEE Advanced has every feature but the preparation tracker (the stand-in's seed).
        prefs("user.pref").edit().putString("user.exam", "jee-advanced").commit()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity && "Test series" in App.texts() })

        // Read once, so both asserts judge the same screen.
        val texts = App.texts()
        assertTrue(texts.toString(), "Previous years’ questions" in texts && "Formulas" in texts)
        assertFalse(texts.toString(), "Preparation tracker" in texts)
    }
}
