package com.tellefen.android.tallator

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.standin.SubscriptionPayments
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsLanguageTest : PastQuestionsTest() {
    @Test
    fun aPaidUserSwitchesTheAppToHindiFromTheDrawersSettings() {
        App.useStandIn()
        // The one exception to unpaid: test code marks Asha's pass order paid.
        SubscriptionPayments.subscribe(App.standIn, "u-1001")
        LoginScreen.signIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        SettingsScreen.open()
        assertTrue(App.texts().toString(), App.runUntil { "Language" in App.texts() })

        SettingsScreen.tap("Language")
        SettingsScreen.choose("हिन्दी")

        // The activity comes back in Hindi: the settings' titles are the Hindi ones.
        // Robolectric keeps earlier activities resumed; the recreated one is the last.
        fun resumed() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull { it is HomeActivity }
        assertTrue(App.runUntil { resumed()?.let { SettingsScreen.view(it.window.decorView, "थीम") } != null })
    }
}
