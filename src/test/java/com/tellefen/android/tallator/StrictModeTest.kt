/*
 * Takes a Physics chapter test in strict mode, leaves the app for longer than its ten-second
 * limit, and checks that background work submits the attempt. Before the test can start it needs
 * airplane mode and no network. After that it answers the first question B, stays away 10.5 s,
 * comes back and expects a toast naming 10 seconds. The test WorkManager is set up before sign-in,
 * so the enqueued SubmitLastTestWorker can be found by tag and have its constraints released. Then
 * the server's results for u-1001 must gain a test with 4.0 positive marks.
 */
package com.tellefen.android.tallator

import com.google.gson.JsonParser
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.tallator.worker.SubmitLastTestWorker
import network.NetworkState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class StrictModeTest : PastQuestionsTest() {
    @Test
    fun aStrictTestLeftForTenSecondsIsSubmittedByTheWorker() {
        App.useStandIn()
        // Must come before any work is enqueued, or WorkManager.getInstance would not be the test
        // instance and getTestDriver would give null.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Take Test")
        assertTrue(App.runUntil { "Strict Mode" in App.texts() && "Start" in App.texts() })
        // Switches Strict Mode on before Start, so the test is prepared under strict rules.
        App.toggle()
        App.click("Start")

        // The preparation lets the test start only offline, in airplane mode, with bluetooth off
        // (as it is here).
        assertTrue(App.texts().toString(), App.runUntil { "Test is ready" in App.texts() })
        // Both steps are needed: the shadow setting changes what the app reads, and the broadcast
        // tells registered receivers that it changed.
        ShadowSettings.setAirplaneMode(true)
        App.current!!.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED))
        NetworkState.connected.postValue(false)
        // postValue is delivered on the main looper, so this one-second run lets the value and the
        // broadcast be handled before Start is tapped again.
        App.runUntil(Duration.ofSeconds(1))
        App.click("Start")
        PastQuestionsScreen.testPage(0).selectOption("B")

        App.leave()
        // The app must see real elapsed time past ten seconds, so the thread sleeps instead of
        // only advancing the looper.
        Thread.sleep(10_500)
        App.comeBack()
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast()?.contains("10 seconds") == true })
        // Connectivity comes back: the worker submits the test (q-kin-1 right: 4 marks) to Asha's tests, beside the one she kept before.
        val work = WorkManager.getInstance(App.current!!).getWorkInfosByTag(SubmitLastTestWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(App.current!!)!!.setAllConstraintsMet(work.id)
        // Leaves out t-1001-1, the test u-1001 already had, so only the new attempt is checked;
        // its 4.0 marks come from q-kin-1 answered B.
        fun submitted() = JsonParser.parseString(App.admin("tests/u-1001", method = "GET")).asJsonObject["results"].asJsonArray
            .map { it.asJsonObject }.filter { it["testId"].asString != "t-1001-1" }
        assertTrue(App.runUntil { submitted().any { it["performance"].asJsonObject["positiveMarks"].asDouble == 4.0 } })
    }
}
