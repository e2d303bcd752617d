/*
 * Opens a submitted attempt's analysis, taps the marks grouping link and checks which title its
 * screen shows.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class MockTestMarksWiseTest : PastQuestionsTest() {
    @Test
    fun marksWiseAnalysisOpensUnderItsOwnTitle() {
        App.useStandIn()
        MockTestAttempt.open(MockTestAttempt.submit())
        assertTrue(App.runUntil { "Marks wise analysis" in App.texts() })
        App.click("Marks wise analysis")
        // The question type title must be absent, so the screen cannot have opened under another
        // grouping's title.
        assertTrue(App.texts().toString(), App.runUntil {
            "Marks wise analysis" in App.texts() && "Question type wise analysis" !in App.texts()
        })
    }
}
