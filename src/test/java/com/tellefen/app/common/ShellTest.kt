/*
 * Opens the home's drawer through the toolbar's home button and checks that its share item starts
 * a chooser around a send intent.
 */
package com.tellefen.app.common

import android.content.Intent
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ShellTest {

    @Test
    fun drawerItemRunsItsAction() {
        App.useStandIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        val activity = App.current as HomeActivity
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // texts() skips views that are not visible, and runUntil draws each frame so the drawer's
        // slide goes on; five seconds bounds the wait.
        assertTrue(App.runUntil(Duration.ofSeconds(5)) { "Share the App" in App.texts() })

        App.click("Share the App")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)
    }
}
