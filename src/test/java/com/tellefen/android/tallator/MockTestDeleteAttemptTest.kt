package com.tellefen.android.tallator

import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.AnalysisRepository

class MockTestDeleteAttemptTest : PastQuestionsTest() {
    @Test
    fun deletingAnAttemptFreesOneAtTheMaximum() {
        App.useStandIn()
        // Asha takes the first mock test its two times; it allows a retake (seed/mock-tests.json).
        MockTestAttempt.submit()
        runBlocking { AnalysisRepository.service().submitTest(mapOf("testId" to "mt-free-1")) }
        PastQuestionsScreen.follow("tellefen://tests/mt-free-1?resume=false")
        assertTrue(App.texts().toString(), App.runUntil { "Analysis 2" in App.texts() && "Delete" in App.texts() })
        App.click("Delete")
        assertTrue(App.runUntil { "Do you want to delete this test analysis? It can't be undone." in App.texts() })
        App.click("Confirm")
        assertTrue(App.runUntil { App.dialog() == null })
        // The status opened again reads the attempts from the stand-in: one is left, and Start is offered.
        PastQuestionsScreen.follow("tellefen://tests/mt-free-1?resume=false")
        assertTrue(App.texts().toString(), App.runUntil { "Analysis 1" in App.texts() })
        assertTrue(App.texts().toString(), "Analysis 2" !in App.texts())
        App.click("Start Test")
        assertTrue(App.runUntil {
            (App.current as HomeActivity).navController.currentDestination?.route == "test-prepare/{id}/{title}?resume={resume}"
        })
    }
}
