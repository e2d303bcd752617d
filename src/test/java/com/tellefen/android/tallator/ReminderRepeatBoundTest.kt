/*
 * Holds two checks on daily repeats. The form refuses an interval over 365 days, and
 * Repeat.nextAfter returns null when a 7-day interval never lands on an allowed weekday.
 */
package com.tellefen.android.tallator

import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import java.util.Calendar
import java.util.Date

class ReminderRepeatBoundTest : PastQuestionsTest() {
    @Test
    fun aDailyRepeatPastItsBoundIsRefused() {
        RemindersScreen.open()
        RemindersScreen.openCreate("Physics", "Revise optics")
        // The fields: title, text, every (days), after (occurrences).
        assertEquals(listOf("Physics", "Revise optics", "1", "1"), RemindersScreen.fields())
        RemindersScreen.typeInto("1", "366")
        App.runUntil(Duration.ofSeconds(1))
        // 366 is refused, so the every field stays at 1. typeInto picks the first field showing 1,
        // which is the every field, since it comes before the after field.
        assertEquals("1", RemindersScreen.fields()[2])
        RemindersScreen.typeInto("1", "365")
        assertTrue(App.runUntil { RemindersScreen.fields()[2] == "365" && "days" in App.texts() })
    }

    @Test
    fun aSevenDayRepeatOffItsStartsWeekDayHasNoNextTime() {
        // Every 7 days from Tuesday 6 January 2026, on Mondays only: no day ever matches.
        val start = Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 6, 8, 0) }.time
        val repeat = Reminder.Repeat(daily = Reminder.Daily(7, "9:00", listOf(Calendar.MONDAY)), startDate = start)
        var next: Date? = start
        // The search runs on a daemon thread joined for at most 10 s, so an endless search fails
        // the assertion instead of keeping the JVM alive. next starts as start, so a null
        // afterwards shows that nextAfter returned.
        val search = Thread { next = repeat.nextAfter(start) }.apply { isDaemon = true; start() }
        search.join(10_000)
        assertFalse("the search for the next time never ends", search.isAlive)
        assertEquals(null, next)
    }
}
