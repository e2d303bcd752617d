/*
 * Creates a reminder that ends after one occurrence and checks what firing its alarm does: it
 * posts a notification, marks the reminder COMPLETED, leaves no alarm scheduled and removes the
 * next-occurrence line from the list.
 */
package com.tellefen.android.tallator

import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReminderCompletedTest : PastQuestionsTest() {
    @Test
    fun aReminderEndingAfterOneOccurrenceIsCompletedWhenItFires() {
        RemindersScreen.open()
        RemindersScreen.create("Physics", "Revise optics", "After")
        val reminder = RemindersScreen.stored().single()
        // With one occurrence allowed, endsOn equals the first nextOccurrence, so the alarm fired
        // next is the last one.
        assertEquals(reminder.nextOccurrence, reminder.repeat.endsOn)
        RemindersScreen.alarms.fireAlarm(RemindersScreen.alarms.scheduledAlarms.single())
        assertTrue(App.runUntil { RemindersScreen.notifications.isNotEmpty() })
        assertTrue(App.runUntil { RemindersScreen.stored().single().status == Reminder.ReminderStatus.COMPLETED })
        assertTrue(RemindersScreen.alarms.scheduledAlarms.isEmpty())
        assertTrue(App.texts().toString(), App.runUntil { "COMPLETED" in App.texts() && App.texts().none { it.startsWith("Next Occurrence") } })
    }
}
