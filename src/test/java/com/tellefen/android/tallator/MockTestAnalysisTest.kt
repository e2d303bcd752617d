package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestSession
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.AnalysisRepository

/** A submitted mock test attempt, and its analysis opened from its link. */
object MockTestAttempt {
    /**
     * Signs Asha in and submits an attempt of the free mock test as the app does (its session,
     * then submit): in Physics, q-kin-1 right (B) and q-kin-2 wrong (C); the rest left.
     */
    fun submit(): String = runBlocking {
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        AnalysisRepository.syncSession(TestSession("mt-free-1", state = mutableMapOf(
            "q-kin-1" to Question.AnswerState(selectedIndex = listOf(1)),
            "q-kin-2" to Question.AnswerState(selectedIndex = listOf(2)))))
        AnalysisRepository.service().submitTest(mapOf("testId" to "mt-free-1")).data()!!.resultId
    }

    /** Opens the analysis [id] and waits for its score card. */
    fun open(id: String) {
        PastQuestionsScreen.follow("tellefen://tests/analysis/$id")
        assertTrue(App.texts().toString(), App.runUntil { "Score" in App.texts() && "3.0" in App.texts() })
    }
}

class MockTestAnalysisTest : PastQuestionsTest() {
    @Test
    fun theAnalysisShowsTheScoreAndSections() {
        App.useStandIn()
        MockTestAttempt.open(MockTestAttempt.submit())
        // 4 for q-kin-1 less 1 for q-kin-2; the seven questions' counts; the two sections.
        assertTrue(App.texts().toString(), App.runUntil {
            listOf("Correct 1", "Wrong 1", "Not Attempt 5", "Physics", "Mathematics").all { it in App.texts() }
        })
    }
}
