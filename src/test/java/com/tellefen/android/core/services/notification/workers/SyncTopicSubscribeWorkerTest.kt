/*
 * Checks the queued exam-topic sync. A previous exam in EGMessaging's preferences and a new one in
 * user.pref make syncExamTopic queue two topic changes in NotificationDatabase.
 * SyncTopicSubscribeWorker, run through the test driver, sends them to the server and leaves the
 * queue empty. A second, direct doWork with nothing left must still succeed.
 */
package com.tellefen.android.core.services.notification.workers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.core.services.notification.EGMessaging
import com.tellefen.android.core.services.notification.database.NotificationDatabase
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.DeviceUtils
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SyncTopicSubscribeWorkerTest {

    @Test
    fun queuedTopicChangesAreSentOnceAndCleared() {
        App.useStandIn()
        // Resets the server's recorded state so that the topic changes read at the end come from
        // this run.
        App.admin("reset")
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        DeviceUtils.getPreferences("core.auth").edit().putString("user.data", """{"id":"u-1"}""").commit()
        // The user had chosen JEE and now chooses NEET: the exam topic queues both changes.
        EGMessaging.getPreferences().edit().putString("last_user_exam", "in-eng-jee").commit()
        DeviceUtils.getPreferences("user.pref").edit()
            .putString("user.country", "in").putString("user.examGroup", "med").putString("user.exam", "neet").commit()
        val dao = NotificationDatabase.getInstance().getTopicDao()
        // The queue holds only this test's changes (an earlier start may have queued its own).
        runBlocking { dao.get().forEach { dao.delete(it) } }
        EGMessaging.syncExamTopic()
        // Two queued rows: one to unsubscribe from the old exam's topic and one to subscribe to
        // the new one.
        assertTrue(App.runUntil { runBlocking { dao.get().size == 2 } })

        // Online: the queued worker runs.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(SyncTopicSubscribeWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        assertTrue(App.runUntil { WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED })
        // A later run finds nothing left to send.
        assertEquals(ListenableWorker.Result.success(), runBlocking { TestListenableWorkerBuilder<SyncTopicSubscribeWorker>(context).build().doWork() })

        val sent = JSONArray(JSONObject(URL(App.standIn.baseUrl() + "__admin/topics").readText()).getJSONArray("results").toString())
        val changes = (0 until sent.length()).map { sent.getJSONObject(it).let { c -> c.getString("topic") + " " + c.getString("action") } }
        // Sorted, because the order in which the server recorded the two changes is not under
        // test.
        assertEquals(listOf("app-exam-in-eng-jee UNSUBSCRIBE", "app-exam-in-med-neet SUBSCRIBE"), changes.sorted())
        assertTrue(runBlocking { dao.get() }.isEmpty())
    }
}
