package com.tellefen.android.tallator

import cache.PastYearCache
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TestsHistoryRetakeTest : PastQuestionsTest() {
    @Test
    fun aKeptTestIsListedAndRetakenWithItsWrongAndUnattemptedQuestions() {
        App.useStandIn()
        // Asha may keep a second test, so a retake is allowed.
        App.admin("limit/u-1001", """{"tests": 2}""")
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.follow("tellefen://past-questions/tests-history")
        // Her Kinematics test (1 right, 1 wrong, 1 left: 4 - 1 of 12) under the chapter tests.
        assertTrue(App.texts().toString(), App.runUntil { "Chapter tests" in App.texts() && "Kinematics" in App.texts() && "Score 3.0 of 12.0" in App.texts() })

        App.clickIcon("More")
        assertTrue(App.runUntil { "Retake test" in App.texts() })
        App.click("Retake test")
        assertTrue(App.texts().toString(), App.runUntil { "Start Test" in App.texts() })
        App.click("Wrong and unattempted questions")
        App.click("Start Test")
        // The pager opens on the server's new test: q-kin-2 (wrong) and q-kin-3 (left).
        assertEquals(2, PastQuestionsScreen.testScreen().binding!!.viewPager.adapter!!.itemCount)
        assertEquals(listOf("q-kin-2", "q-kin-3"), PastYearCache.loadGroups().flatMap { it.questions }.map { it.questionId })
    }
}
