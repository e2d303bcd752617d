/*
 * Starts the free mock test, answers two Mathematics questions up to the section's limit, then
 * checks that the third shows the limit message and refuses an entered value.
 */
package com.tellefen.android.tallator

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.auth.LoginScreen
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MockTestSectionLimitTest : PastQuestionsTest() {
    @Test
    fun aSectionsLimitRefusesOneAnswerPastIt() {
        App.useStandIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        MockTestScreen.start("mt-free-1")

        // Mathematics (pages 4-6) takes at most 2 answers: q-qe-1 and q-qe-2 are answered.
        MockTestScreen.bridge(4).selectOption("C")
        MockTestScreen.bridge(5).selectOption("A")
        // Page 5 must count as attempted, so both of the section's answers are used before page 6
        // opens.
        assertTrue(MockTestScreen.page(5).questionView!!.isAttempted())

        // q-qe-3 says why and takes no answer.
        val page = MockTestScreen.page(6)
        // The message appears only after the page is shown, so it is awaited rather than read at
        // once.
        assertTrue(App.runUntil { page.binding!!.errorTextView.visibility == View.VISIBLE })
        assertEquals("You can't attempt this question! You can only attempt 2 questions of Mathematics section from 1 to 3", page.binding!!.errorTextView.text.toString())
        page.questionView!!.setEnteredValue("29")
        // The entered 29 leaves the question unattempted, so the limit blocks input as well as
        // showing text.
        assertFalse(page.questionView!!.isAttempted())
    }
}
