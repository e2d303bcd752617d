package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

class ReminderRepeatBoundTest : PastQuestionsTest() {
    @Test
    fun aDailyRepeatPastItsBoundIsRefused() {
        RemindersScreen.open()
        RemindersScreen.openCreate("Physics", "Revise optics")
        // The fields: title, text, every (days), after (occurrences).
        assertEquals(listOf("Physics", "Revise optics", "1", "1"), RemindersScreen.fields())
        RemindersScreen.typeInto("1", "366")
        App.runUntil(Duration.ofSeconds(1))
        assertEquals("1", RemindersScreen.fields()[2])
        RemindersScreen.typeInto("1", "365")
        assertTrue(App.runUntil { RemindersScreen.fields()[2] == "365" && "days" in App.texts() })
    }
}
