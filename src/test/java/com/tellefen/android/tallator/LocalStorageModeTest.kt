/*
 * Checks that turning on local storage mode in settings stops the home screen from offering to
 * sync tests kept on the device. A test is written straight into TallaTorDatabase, and the home
 * must first offer Sync your data. The setting is then switched on and its preference checked.
 * Back home, the prompt must stay absent.
 */
package com.tellefen.android.tallator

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
import java.time.Duration

class LocalStorageModeTest : PastQuestionsTest() {
    @Test
    fun withLocalStorageModeOnTheDevicesTestsStayThereAndTheHomeOffersNoSync() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        // A test kept on the device: with local-storage mode off the home offers to sync it.
        runBlocking { TallaTorDatabase.getInstance().testDao().insertTest(TallaTorTest(testId = "t-local-1", title = "Electrostatics", type = "chapterWise",
            metaData = TallaTorTest.MetaData("electrostatics", "in", "eng", "jee-main", "jee-main-physics", "electrostatics", null, null, false))) }
        assertTrue(App.texts().toString(), App.runUntil { "Sync your data" in App.texts() })

        SettingsScreen.open()
        // The switch is enabled for the signed-in user.
        assertTrue(App.texts().toString(), App.runUntil { SettingsScreen.view(App.current!!.window.decorView, "Local storage mode")?.isEnabled == true })
        SettingsScreen.tap("Local storage mode")
        // The preference local_storage_mode_enabled is read with a default of false, so the poll
        // passes only once the tap has saved true.
        assertTrue(App.runUntil { PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getBoolean("local_storage_mode_enabled", false) })

        // Back home, the device's test stays on the device: no sync is offered.
        (App.current as HomeActivity).navController.navigateUp()
        // Waits for the home list, so the absence check below is made on the home screen.
        assertTrue(App.texts().toString(), App.runUntil { "Previous years’ questions" in App.texts() })
        // An absent prompt would pass at once, so the app first runs for three seconds to give a
        // late prompt time to appear.
        App.runUntil(Duration.ofSeconds(3))
        assertFalse(App.texts().toString(), "Sync your data" in App.texts())
    }
}
