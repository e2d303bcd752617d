package com.tellefen.android.tallator

import android.content.res.Configuration
import android.view.View
import android.widget.ListView
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf

class SettingsThemeTest : PastQuestionsTest() {
    /** The settings row or dialog entry that shows [text]. */
    private fun view(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theDrawersSettingsChangeTheThemeAndHideTheLanguageFromAnUnpaidUser() {
        App.useStandIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        shadowOf(App.current!!).clickMenuItem(android.R.id.home)
        assertTrue(App.runUntil { "Settings" in App.texts() })
        App.click("Settings")
        assertTrue(App.texts().toString(), App.runUntil { "Theme" in App.texts() && "System default" in App.texts() })
        // The language choice is for paid users only; the stand-in's users are all unpaid.
        assertFalse("Language" in App.texts())

        var row: View = view(App.current!!.window.decorView, "Theme")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        assertTrue(App.runUntil { App.dialog()?.let { view(it.window!!.decorView, "Dark") } != null })
        val list = view(App.dialog()!!.window!!.decorView, "Dark")!!.parent as ListView
        shadowOf(list).performItemClick(1)

        // The dark theme takes effect at once: the activity comes back in night mode.
        fun resumed() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()
        assertTrue(App.runUntil {
            resumed()?.resources?.configuration?.let { it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } == true
        })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getString("theme", null))
    }
}
