/*
 * Starts the app with no backend listening and checks the splash's texts, then the Retry and
 * Cancel dialog its status check raises.
 */
package com.tellefen.app.common

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsSplashWithAppNameAndVersion() {
        // The port is found free and then released, so nothing answers there.
        App.useNoBackend()
        App.launch()
        // The wait's result is not asserted; the checks below judge the screen after at most two
        // seconds.
        App.runUntil(Duration.ofSeconds(2)) { "Version: 1.0" in App.texts() }

        val texts = App.texts()
        assertTrue(texts.toString(), "JEE Main Preparation" in texts)
        assertTrue(texts.toString(), "Version: 1.0" in texts)
        assertTrue(texts.toString(), "Previous Year Questions" in texts)
    }

    @Test
    fun statusCheckWithoutBackendOffersRetryAndCancel() {
        App.useNoBackend()
        App.launch()
        assertTrue(App.runUntil { App.dialog() != null })

        val dialog = App.dialog() as AlertDialog
        val texts = App.texts()
        // Either message passes: the test accepts both ways the failed check may be reported.
        assertTrue(texts.toString(), "Unknown Error Occurred!" in texts || "Check your Internet Connection!" in texts)
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertTrue(App.current is MainActivity)
    }
}
