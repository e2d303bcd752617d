/*
 * Checks the Lite layout of a chapter test, which shows one question at a time. The first question
 * is answered B, the Next button moves to q-kin-2, and Previous returns to q-kin-1, whose
 * selection must still be there. screen() finds the LiteTestFragment among the navigation host's
 * child fragments. question() finds the QuestionFragment in the LiteTestFragment's fragmentLayout.
 * Both are looked up afresh at each call, so a replaced fragment is never held.
 */
package com.tellefen.android.tallator

import android.view.View
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tallator.ui.navigation.test.LiteTestFragment
import com.tellefen.android.tallator.ui.navigation.test.QuestionFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LiteTestTest : PastQuestionsTest() {
    @Test
    fun theLiteLayoutShowsOneQuestionAtATime() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Take Test")
        assertTrue(App.runUntil { "Lite" in App.texts() && "Start" in App.texts() })
        App.click("Lite")
        App.click("Start")

        fun screen() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is LiteTestFragment }
        fun question() = screen()?.childFragmentManager?.findFragmentById(R.id.fragmentLayout) as? QuestionFragment
        // Waits until the question fragment has built its questionView before reading the
        // question.
        assertTrue(App.texts().toString(), App.runUntil { question()?.questionView != null })
        assertEquals("q-kin-1", question()!!.questionView!!.question.questionId)
        question()!!.questionView!!.selectOption("B")

        screen()!!.requireView().findViewById<View>(R.id.nextButton).performClick()
        assertTrue(App.runUntil { question()?.questionView?.question?.questionId == "q-kin-2" })
        screen()!!.requireView().findViewById<View>(R.id.previousButton).performClick()
        assertTrue(App.runUntil { question()?.questionView?.question?.questionId == "q-kin-1" })
        // Option B, chosen before moving away, comes back as the stored index 1.
        assertEquals(listOf(1), question()!!.questionView!!.question.userState.selectedIndex)
    }
}
