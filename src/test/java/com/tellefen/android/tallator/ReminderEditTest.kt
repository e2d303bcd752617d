/*
 * Renames a reminder from its card and checks the new title in the list, in the local database and
 * in the server's response for u-1001.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReminderEditTest : PastQuestionsTest() {
    @Test
    fun aReminderEditedFromItsCardIsUpdatedHereAndOnTheServer() {
        RemindersScreen.open()
        RemindersScreen.create("Physics", "Revise optics", "Never")
        App.click("Physics")
        assertTrue(App.runUntil { "Update" in App.texts() })
        App.type("Title", "Physics revision")
        App.click("Update")
        assertTrue(App.texts().toString(), App.runUntil { "Physics revision" in App.texts() && "Update" !in App.texts() })
        val reminder = RemindersScreen.stored().single()
        assertEquals("Physics revision", reminder.title)
        // contains() only checks that the title appears somewhere in the response body.
        assertTrue(App.admin("reminders/u-1001", method = "GET").contains("Physics revision"))
    }
}
