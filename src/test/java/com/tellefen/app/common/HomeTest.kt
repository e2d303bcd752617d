package com.tellefen.app.common

import android.content.Context
import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.tellefen.app.common.dialogs.PassRequiredDialog
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    private fun home(): HomeActivity {
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity && "Practice" in App.texts() })
        return App.current as HomeActivity
    }

    @Test
    fun startReachesHomeWithTheCardsOfTheExamsFeatures() {
        // JEE Advanced has every feature but the preparation tracker (stand-in seed).
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user.pref", Context.MODE_PRIVATE)
            .edit().putString("user.exam", "jee-advanced").commit()
        home()

        val texts = App.texts()
        assertTrue(texts.toString(), "Previous years’ questions" in texts && "Test series" in texts && "Formulas" in texts)
        assertFalse(texts.toString(), "Preparation tracker" in texts)
    }

    @Test
    fun drawerItemRunsItsAction() {
        val activity = home()
        activity.binding.drawerLayout.openDrawer(activity.binding.navigationDrawer)
        App.runUntil(Duration.ofMillis(500)) { "Share the App" in App.texts() }
        assertTrue(App.texts().toString(), "Share the App" in App.texts())

        activity.navItems.value!!.first { it.title == "Share the App" }.action.run()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
    }

    @Test
    fun passRequiredSheetStaysUpForAnUnpaidUser() {
        // A signed-in user, as the app stores one.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("core.auth", Context.MODE_PRIVATE)
            .edit().putString("user.data", """{"id":"u1","name":"Asha","email":"asha@example.com"}""").commit()
        val activity = home()
        assertTrue(App.runUntil { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is PassRequiredDialog } })

        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is PassRequiredDialog } as DialogFragment
        assertFalse(sheet.isCancelable)
        activity.onBackPressedDispatcher.onBackPressed()
        App.runUntil(Duration.ofMillis(500))
        assertTrue(sheet.isAdded)
    }
}
