/*
 * Checks that a BOOT_COMPLETED broadcast sent to the app's package schedules the reminder's alarm
 * again at its stored nextOccurrence. The restart is imitated by cancelling every alarm the shadow
 * holds through the AlarmManager.
 */
package com.tellefen.android.tallator

import android.app.AlarmManager
import android.content.Intent
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class ReminderBootTest : PastQuestionsTest() {
    @Test
    fun aRestartReArmsTheActiveReminders() {
        RemindersScreen.open()
        RemindersScreen.create("Physics", "Revise optics", "Never")
        val reminder = RemindersScreen.stored().single()
        // The device restarts: its alarms are gone until the app hears of the boot.
        val alarmManager = RemindersScreen.context.getSystemService(AlarmManager::class.java)
        // Each alarm is cancelled by its PendingIntent, which empties the shadow's list, as the
        // next assertion checks.
        RemindersScreen.alarms.scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation) }
        assertTrue(RemindersScreen.alarms.scheduledAlarms.isEmpty())
        RemindersScreen.context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(RemindersScreen.context.packageName))
        assertTrue(App.runUntil { RemindersScreen.alarms.scheduledAlarms.singleOrNull()?.triggerAtTime == reminder.nextOccurrence.time })
    }
}
