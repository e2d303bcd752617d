/*
 * Changes the exam from the home row and checks that the home then shows the NEET cards: Test
 * series appears and Formulas is gone.
 */
package com.tellefen.android.metadata

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class ChooseExamTest {

    @After
    fun resetStandIn() {
        // Runs after each test so that the server state this test changed does not reach the next
        // one.
        App.admin("reset")
    }

    @Test
    fun changingTheExamFromTheHomeRowBringsThatExamsCards() {
        App.useStandIn()
        // The device's animations are off: the chosen exam's border pulses without end, which
        // Robolectric's looper would run frame after frame.
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Launched after the setting is written, so the app starts with animations already off.
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity && "Formulas" in App.texts() })

        App.click("Change exam")
        assertTrue(App.runUntil { "NEET" in App.texts() && "Medical" in App.texts() })
        App.click("NEET")
        App.click("Change exam")

        // NEET's features (the stand-in's seed) have no formulas.
        assertTrue(App.runUntil { "Current exam" in App.texts() && "NEET" in App.texts() && "Test series" in App.texts() })
        // The texts become the failure message, so a failing run shows what was on screen.
        assertFalse(App.texts().toString(), "Formulas" in App.texts())
    }
}
