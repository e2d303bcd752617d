package com.tellefen.android.tallator

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LocalStorageModeTest : PastQuestionsTest() {
    private fun view(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun withLocalStorageModeOnTheDevicesTestsStayThereAndTheHomeOffersNoSync() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        // A test kept on the device: with local-storage mode off the home offers to sync it.
        runBlocking { TallaTorDatabase.getInstance().testDao().insertTest(TallaTorTest(testId = "t-local-1", title = "Electrostatics", type = "chapterWise",
            metaData = TallaTorTest.MetaData("electrostatics", "in", "eng", "jee-main", "jee-main-physics", "electrostatics", null, null, false))) }
        assertTrue(App.texts().toString(), App.runUntil { "Sync your data" in App.texts() })

        shadowOf(App.current!!).clickMenuItem(android.R.id.home)
        assertTrue(App.runUntil { "Settings" in App.texts() })
        App.click("Settings")
        // The switch is enabled for the signed-in user.
        assertTrue(App.texts().toString(), App.runUntil { view(App.current!!.window.decorView, "Local storage mode")?.isEnabled == true })
        var row: View = view(App.current!!.window.decorView, "Local storage mode")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        assertTrue(App.runUntil { PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getBoolean("local_storage_mode_enabled", false) })

        // Back home, the device's test stays on the device: no sync is offered.
        (App.current as HomeActivity).navController.navigateUp()
        assertTrue(App.texts().toString(), App.runUntil { "Previous years’ questions" in App.texts() })
        App.runUntil(Duration.ofSeconds(3))
        assertFalse(App.texts().toString(), "Sync your data" in App.texts())
    }
}
