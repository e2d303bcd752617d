package com.tellefen.android.tallator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonParser
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.worker.SyncLocalDataWorker
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class SyncTest : PastQuestionsTest() {
    @Test
    fun aTestKeptOnTheDeviceIsUploadedFromTheSyncScreenWithinTheQuota() {
        App.useStandIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        // A test and a bookmark group kept on the device (local-storage mode, now off): the home
        // offers to sync them, and with a group to choose from its Start opens the sync screen.
        val dao = TallaTorDatabase.getInstance().testDao()
        runBlocking { dao.insertTest(TallaTorTest(testId = "t-local-1", title = "Electrostatics", type = "chapterWise",
            metaData = TallaTorTest.MetaData("electrostatics", "in", "eng", "jee-main", "jee-main-physics", "electrostatics", null, null, false)))
            TallaTorDatabase.getInstance().bookmarkGroupDao().insertGroup(BookmarkGroup("g-local-1", "Revision", Date())) }
        assertTrue(App.texts().toString(), App.runUntil { "Sync your data" in App.texts() && "Start" in App.texts() })
        App.click("Start")
        // Asha keeps one test of the one her quota allows: the screen says so, until the quota grows.
        assertTrue(App.texts().toString(), App.runUntil { "Revision" in App.texts() && "Electrostatics" in App.texts() && "More tests are selected than your quota allows." in App.texts() })
        // The group stays on the device (its upload, user/bookmark/*, is left to the bookmarks' work).
        App.click("Revision")
        App.admin("limit/u-1001", """{"tests": 2}""")
        App.leave()
        App.comeBack()
        assertTrue(App.texts().toString(), App.runUntil { "More tests are selected than your quota allows." !in App.texts() })
        App.click("Sync")

        val work = WorkManager.getInstance(App.current!!).getWorkInfosByTag(SyncLocalDataWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(App.current!!)!!.setAllConstraintsMet(work.id)
        fun uploaded() = JsonParser.parseString(App.admin("tests/u-1001", method = "GET")).asJsonObject["results"].asJsonArray
            .any { it.asJsonObject["testId"].asString == "t-local-1" }
        assertTrue(App.runUntil { uploaded() && runBlocking { dao.countTests() } == 0 })
    }
}
