/*
 * Opens the navigation through the toolbar's home button and picks Our Apps. It checks that other
 * apps are listed and that tapping one starts a view intent for its store page.
 */
package com.tellefen.android.metadata

import android.content.Intent
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
class OurAppsTest {

    @Test
    fun ourAppsListsTheOtherAppsAndOpensOneInTheStore() {
        App.useStandIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        // Kept in a variable so the store intent is read from this activity's shadow after the
        // screen changes.
        val activity = App.current as HomeActivity
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(App.runUntil { "Our Apps" in App.texts() })
        App.click("Our Apps")

        assertTrue(App.runUntil { "NEET Questions" in App.texts() && "Medical" in App.texts() })
        // The running app isn't listed among the others.
        assertFalse("JEE Main Questions" in App.texts())
        App.click("NEET Questions")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // A market details URI with the app's package id opens that app's page in the Play Store.
        assertEquals("market://details?id=com.neetcare.neetquestion", store.dataString)
    }
}
