package com.tellefen.android.tallator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.tests.models.TestSession
import com.tellefen.android.tests.worker.SyncTestSessionWorker
import app.ApiClient
import utils.DeviceUtils
import kotlinx.coroutines.runBlocking
import repository.AnalysisRepository
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MockTestResumeTest : PastQuestionsTest() {
    @Test
    fun aQuitTestResumedAfterTheAppClosedKeepsItsAnswers() {
        App.useStandIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        MockTestScreen.start("mt-free-1")
        MockTestScreen.bridge(0).selectOption("B")
        MockTestScreen.page(1)
        // Before any quit (the app may be killed at any time), the answer reaches the stored session within seconds.
        fun stored() = DeviceUtils.getPreferences("eg-test-storage-v1").getString("_session", null)?.let { ApiClient.gson.fromJson(it, TestSession::class.java) }
        assertTrue(App.runUntil { stored()?.answers?.get("q-kin-1")?.selectedIndex == listOf(1) })

        // Back asks; Yes saves the session and leaves the test.
        (App.current as HomeActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(App.runUntil { "Do you want to quit test? You can resume any time" in App.texts() })
        App.click("Yes")
        val home = App.current as HomeActivity
        assertTrue(App.runUntil { home.navController.currentDestination?.route != "test-layout" })
        // Online, the worker syncs the saved session to the server.
        val work = WorkManager.getInstance(home).getWorkInfosByTag(SyncTestSessionWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(home)!!.setAllConstraintsMet(work.id)
        assertTrue(App.runUntil { runBlocking { AnalysisRepository.getSession("mt-free-1") }?.answers?.get("q-kin-1")?.selectedIndex == listOf(1) })

        // The app starts again: the test opens at the question left last, with the answer given.
        App.launch()
        assertTrue(App.runUntil { (App.current as? HomeActivity)?.navController?.currentDestination?.route == "home" })
        MockTestScreen.open()
        assertTrue(App.runUntil { MockTestScreen.screen().viewPager!!.currentItem == 1 })
        assertEquals(listOf(1), MockTestScreen.bridge(0).question.userState.selectedIndex)
        assertTrue(MockTestScreen.bridge(0).isAttempted())
    }
}
