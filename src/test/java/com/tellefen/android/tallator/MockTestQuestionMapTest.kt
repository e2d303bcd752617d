/*
 * Opens the question map from a submitted attempt's analysis, taps a question number and checks
 * that the preview opens at that question once the map is closed.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class MockTestQuestionMapTest : PastQuestionsTest() {
    @Test
    fun theMapJumpsToAQuestion() {
        App.useStandIn()
        MockTestAttempt.open(MockTestAttempt.submit())
        App.click("Question map")
        // The wait needs both the dialog and Mathematics, so the map is fully drawn before "3" is
        // tapped.
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() != null && "Mathematics" in App.texts() && "3" in App.texts() })
        // Physics' third question: the preview opens at it, the map closed.
        App.click("3")
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() == null && "Questions Preview" in App.texts() })
        assertTrue(App.runUntil { MockTestPreview.question()?.contains("A body moving at 4 m/s") == true })
    }
}
