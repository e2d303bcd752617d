/*
 * Checks that SyncRemindersWorker keeps the newer side of each reminder by lastUpdateAt. One
 * reminder is renamed later on the server and the other later in the local database; after one
 * run, both new titles are stored and listed. The worker is built with TestListenableWorkerBuilder
 * and run directly, outside any scheduling.
 */
package com.tellefen.android.tallator

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tellefen.android.tools.reminder.RemindingManager
import com.tellefen.android.tools.workers.SyncRemindersWorker
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class ReminderSyncTest : PastQuestionsTest() {
    @Test
    fun theTwoWaySyncKeepsTheNewerSide() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RemindersScreen.context)
        RemindersScreen.open()
        RemindersScreen.create("Physics", "Revise optics", "Never")
        RemindersScreen.create("Chemistry", "Balance equations", "Never")
        val physics = RemindersScreen.stored().single { it.title == "Physics" }
        val chemistry = RemindersScreen.stored().single { it.title == "Chemistry" }
        // Later on, Physics is renamed on another device, and Chemistry here while offline.
        val later = Date(System.currentTimeMillis() + 60_000)
        val onServer = JsonParser.parseString(App.admin("reminders/u-1001", method = "GET")).asJsonObject["results"].asJsonArray
            .map { it.asJsonObject }.single { it["id"].asString == physics.id }
        onServer.addProperty("title", "Physics (tablet)")
        // The server record is changed in place and posted back whole, with the newer time
        // serialised through Gson.
        onServer.add("lastUpdateAt", Gson().toJsonTree(later))
        App.admin("reminders/u-1001", onServer.toString())
        runBlocking { RemindingManager.Database.getDatabase().reminderDao().updateReminders(chemistry.copy(title = "Chemistry (offline)", lastUpdateAt = later)) }

        val worker = TestListenableWorkerBuilder.from(RemindersScreen.context, SyncRemindersWorker::class.java).build()
        // startWork() returns a future, and get() blocks until the worker has finished.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.startWork().get() })
        assertEquals(setOf("Physics (tablet)", "Chemistry (offline)"), RemindersScreen.stored().map { it.title }.toSet())
        assertTrue(App.texts().toString(), App.runUntil { "Physics (tablet)" in App.texts() && "Chemistry (offline)" in App.texts() })
    }
}
