/*
 * Creates a reminder that never ends and checks its first time, the card's line, its record on the
 * server for u-1001, and the single alarm scheduled at that time.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class ReminderCreateTest : PastQuestionsTest() {
    @Test
    fun aDailyReminderCreatedFromTheCardIsListedWithItsNextTime() {
        RemindersScreen.open()
        RemindersScreen.create("Physics", "Revise optics", "Never")
        // A new reminder repeats every day at the next whole hour, from now on.
        val first = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.time
        val reminder = RemindersScreen.stored().single()
        assertEquals(first, reminder.nextOccurrence)
        // The Never choice is stored as a null endsOn.
        assertEquals(null, reminder.repeat.endsOn)
        assertTrue(App.texts().toString(), App.runUntil { RemindersScreen.nextLine(first) in App.texts() && "Revise optics" in App.texts() })
        assertTrue(App.admin("reminders/u-1001", method = "GET").contains(reminder.id))
        assertEquals(first.time, RemindersScreen.alarms.scheduledAlarms.single().triggerAtTime)
    }
}
