/*
 * Runs without signing in, so the user is unpaid: it opens the drawer's settings, waits for the
 * Theme row and its System default summary, checks that Language is absent, then picks Dark. The
 * result is checked three ways: the resumed activity's configuration reports night mode,
 * AppCompatDelegate's default night mode is MODE_NIGHT_YES, and the default shared preferences
 * hold "dark" under "theme".
 */
package com.tellefen.android.tallator

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsThemeTest : PastQuestionsTest() {
    @Test
    fun theDrawersSettingsChangeTheThemeAndHideTheLanguageFromAnUnpaidUser() {
        App.useStandIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        SettingsScreen.open()
        assertTrue(App.texts().toString(), App.runUntil { "Theme" in App.texts() && "System default" in App.texts() })
        // The language choice is for paid users only; the stand-in's users are all unpaid.
        assertFalse("Language" in App.texts())

        SettingsScreen.tap("Theme")
        SettingsScreen.choose("Dark")

        // The dark theme takes effect at once: the activity comes back in night mode.
        fun resumed() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()
        // Polls because the activity is recreated after the choice; the night bits are masked out
        // of uiMode before comparing, and a missing activity or configuration gives null, which
        // counts as not yet.
        assertTrue(App.runUntil {
            resumed()?.resources?.configuration?.let { it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } == true
        })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The preference is read with a null default, so a key that was never written fails here
        // instead of matching a default.
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getString("theme", null))
    }
}
