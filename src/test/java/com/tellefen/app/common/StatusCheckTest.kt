package com.tellefen.app.common

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.tellefen.android.design.navigation.UpdateStatusActivity
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusCheckTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun maintenanceShowsItsMessageAndEndsTheStart() {
        App.admin("health/past-question-app", """{"isUnderMaintenance": true, "message": "Back at noon."}""")
        App.launch()
        assertTrue(App.runUntil { App.dialog() != null })

        assertTrue(App.texts().toString(), "System under Maintenance" in App.texts() && "Back at noon." in App.texts())
        val dialog = App.dialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A short wait lets the button's action finish the activity.
        App.runUntil(java.time.Duration.ofMillis(300))
        assertTrue(App.current!!.isFinishing)
    }

    @Test
    fun requiredUpdateOpensTheUpdateScreenWithoutSkip() {
        // A minimum of 2.0 is above the 1.0 the splash shows, so the update is required.
        App.admin("update/com.tellefen.jeemainpreparation.app", """{"latestVersion": "2.0", "minVersion": "2.0"}""")
        App.launch()
        assertTrue(App.runUntil { App.current is UpdateStatusActivity && "Update Required" in App.texts() })

        assertEquals(true, App.current!!.intent.getBooleanExtra("is_required", false))
        assertFalse(App.texts().toString(), "Skip" in App.texts())
        assertTrue(App.texts().toString(), "Update" in App.texts())
    }
}
