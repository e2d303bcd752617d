/*
 * Creates a daily reminder that never ends, fires its one scheduled alarm through Robolectric's
 * alarm shadow, and checks the posted notification's channel, title and text. It then checks that
 * the stored nextOccurrence has moved one calendar day on, that a single alarm is scheduled for
 * that time, and that the card shows the new line.
 */
package com.tellefen.android.tallator

import android.app.Notification
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class ReminderAlarmTest : PastQuestionsTest() {
    @Test
    fun theAlarmPostsTheNotificationAndArmsTheNextDay() {
        RemindersScreen.open()
        RemindersScreen.create("Physics", "Revise optics", "Never")
        val reminder = RemindersScreen.stored().single()
        RemindersScreen.alarms.fireAlarm(RemindersScreen.alarms.scheduledAlarms.single())
        assertTrue(App.runUntil { RemindersScreen.notifications.isNotEmpty() })
        val notification = RemindersScreen.notifications.single()
        assertEquals("tools-reminders", notification.channelId)
        assertEquals("Physics", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Revise optics", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Adding 1 to DAY_OF_YEAR keeps the same hour of day, moving the date to the next calendar
        // day.
        val next = Calendar.getInstance().apply { time = reminder.nextOccurrence; add(Calendar.DAY_OF_YEAR, 1) }.time
        assertTrue(App.runUntil { RemindersScreen.stored().single().nextOccurrence == next &&
            RemindersScreen.alarms.scheduledAlarms.singleOrNull()?.triggerAtTime == next.time })
        assertTrue(App.texts().toString(), App.runUntil { RemindersScreen.nextLine(next) in App.texts() })
    }
}
