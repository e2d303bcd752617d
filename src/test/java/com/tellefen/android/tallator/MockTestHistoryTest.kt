package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class MockTestHistoryTest : PastQuestionsTest() {
    @Test
    fun theHistoryListsTheAttempt() {
        App.useStandIn()
        MockTestAttempt.submit()
        PastQuestionsScreen.follow("tellefen://past-questions/tests-history")
        // The new attempt beside the seed's attempt of the premium test; a card opens its analysis.
        assertTrue(App.texts().toString(), App.runUntil {
            listOf("Mock tests", "JEE Main Mock Test 1", "Score 3.0", "JEE Main Mock Test 2").all { it in App.texts() }
        })
        App.click("JEE Main Mock Test 1")
        assertTrue(App.texts().toString(), App.runUntil { "Score" in App.texts() && "Correct 1" in App.texts() })
    }
}
