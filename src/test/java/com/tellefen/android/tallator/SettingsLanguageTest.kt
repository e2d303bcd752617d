package com.tellefen.android.tallator

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.standin.SubscriptionPayments
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsLanguageTest : PastQuestionsTest() {
    private fun view(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aPaidUserSwitchesTheAppToHindiFromTheDrawersSettings() {
        App.useStandIn()
        // The one exception to unpaid: test code marks Asha's pass order paid.
        SubscriptionPayments.subscribe(App.standIn, "u-1001")
        LoginScreen.signIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        shadowOf(App.current!!).clickMenuItem(android.R.id.home)
        assertTrue(App.runUntil { "Settings" in App.texts() })
        App.click("Settings")
        assertTrue(App.texts().toString(), App.runUntil { "Language" in App.texts() })

        var row: View = view(App.current!!.window.decorView, "Language")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        assertTrue(App.runUntil { App.dialog()?.let { view(it.window!!.decorView, "हिन्दी") } != null })
        val hindi = view(App.dialog()!!.window!!.decorView, "हिन्दी")!!
        val list = hindi.parent as ListView
        shadowOf(list).performItemClick(list.indexOfChild(hindi))

        // The activity comes back in Hindi: the settings' titles are the Hindi ones.
        // Robolectric keeps earlier activities resumed; the recreated one is the last.
        fun resumed() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull { it is HomeActivity }
        assertTrue(App.runUntil { resumed()?.let { view(it.window.decorView, "थीम") } != null })
    }
}
