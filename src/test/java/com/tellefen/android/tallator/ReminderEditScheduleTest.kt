/*
 * Checks that editing a reminder's title keeps its schedule. This holds both for daily days chosen
 * in the form and for hourly hours written straight into the local database, and the server ends
 * up with the same days and hours. Each edit opens the card, retypes the Title field, presses
 * Update and waits for the form to close.
 */
package com.tellefen.android.tallator

import com.google.gson.JsonParser
import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.android.tools.reminder.RemindingManager
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

class ReminderEditScheduleTest : PastQuestionsTest() {
    @Test
    fun anEditedReminderKeepsItsDaysAndHours() {
        RemindersScreen.open()
        // Physics repeats daily but on Sundays: the first day's box unticked.
        RemindersScreen.openCreate("Physics", "Revise optics")
        // App.toggle() unticks the first day box here, so the stored days become 2 to 7, one value
        // for each day left ticked.
        App.toggle()
        RemindersScreen.select("Never")
        // The one-second wait lets the form take the Ends choice on its next frame before Create
        // is pressed.
        App.runUntil(Duration.ofSeconds(1))
        App.click("Create")
        assertTrue(App.runUntil { RemindersScreen.stored().size == 1 && "Create" !in App.texts() })
        assertEquals((2..7).toList(), RemindersScreen.stored().single().repeat.daily!!.days)
        // Chemistry, set on this device to repeat hourly at 9 and 18.
        RemindersScreen.create("Chemistry", "Balance equations", "Never")
        val chemistry = RemindersScreen.stored().single { it.title == "Chemistry" }
        // Setting daily to null leaves a stored repeat that carries only the hourly hours 9 and
        // 18.
        runBlocking {
            RemindingManager.Database.getDatabase().reminderDao()
                .updateReminders(chemistry.copy(repeat = chemistry.repeat.copy(daily = null, hourly = Reminder.Hourly(listOf(9, 18)))))
        }
        for (title in listOf("Physics", "Chemistry")) {
            App.click(title)
            assertTrue(App.runUntil { "Update" in App.texts() })
            App.type("Title", "$title revision")
            App.click("Update")
            assertTrue(App.texts().toString(), App.runUntil { "$title revision" in App.texts() && "Update" !in App.texts() })
        }
        val stored = RemindersScreen.stored().associateBy { it.title }
        assertEquals((2..7).toList(), stored["Physics revision"]!!.repeat.daily!!.days)
        assertEquals(listOf(9, 18), stored["Chemistry revision"]!!.repeat.hourly!!.hours)
        // The server lists reminders under results. Each reminder is keyed by its title to its
        // repeat object, and the days and hours are compared as JSON array text.
        val onServer = JsonParser.parseString(App.admin("reminders/u-1001", method = "GET")).asJsonObject["results"].asJsonArray
            .associate { it.asJsonObject["title"].asString to it.asJsonObject["repeat"].asJsonObject }
        assertEquals("[2,3,4,5,6,7]", onServer["Physics revision"]!!["daily"].asJsonObject["days"].toString())
        assertEquals("[9,18]", onServer["Chemistry revision"]!!["hourly"].asJsonObject["hours"].toString())
    }
}
