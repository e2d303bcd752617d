/*
 * Covers the dialog shown when a chapter's practice is opened while a session is stored. Resuming
 * lands on the saved page, and answers made before leaving survive the save and the reload. A
 * failed load shows an error button, and retrying it brings up the resume card. The helper
 * resume() waits for the resume card, taps it, waits for the dialog to close and for Start, then
 * starts the test screen.
 */
package com.tellefen.android.tallator

import android.view.View
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PracticeResumeTest : PastQuestionsTest() {
    @Test
    fun aPracticeSessionLeftIsResumedWhereItStopped() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Practice")
        // Asha's stored Kinematics session stopped at q-kin-5, the fifth question.
        resume()
        // Page index 4 is the fifth question, where the stored session stopped, because viewPager
        // items count from 0.
        assertEquals(4, PastQuestionsScreen.testScreen().binding!!.viewPager.currentItem)
        PastQuestionsScreen.testPage(4).selectOption("D")
        PastQuestionsScreen.showPage(2)
        PastQuestionsScreen.testPage(2)

        // Leaving saves the session to the server and goes back to the practice's options.
        (App.current as HomeActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(App.runUntil { (App.current as HomeActivity).navController.currentDestination?.route?.startsWith("past-question-test-or-practice-prepare") == true })

        PastQuestionsScreen.follow("tellefen://past-questions/take-practice/kinematics?title=Kinematics")
        resume()
        // The resumed session opens on page 2, the page on screen when it was left, not on q-kin-5
        // where the earlier session stopped.
        assertEquals(2, PastQuestionsScreen.testScreen().binding!!.viewPager.currentItem)
        val kin5 = PastQuestionsScreen.testScreen().viewModel.questionList.first { it.questionId == "q-kin-5" }
        // selectedIndex counts from zero, so option D chosen on q-kin-5 before leaving comes back
        // as index 3.
        assertEquals(listOf(3), kin5.userState.selectedIndex)
    }

    private fun resume() {
        assertTrue(App.runUntil { App.dialog()?.findViewById<View>(R.id.resumeCard)?.isShown == true })
        App.dialog()!!.findViewById<View>(R.id.resumeCard).performClick()
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() == null && "Start" in App.texts() })
        App.click("Start")
        PastQuestionsScreen.testScreen()
    }
}

/** A class of its own, as the app's state stays between the tests of one class. */
class PracticeResumeErrorTest : PastQuestionsTest() {
    @Test
    fun aFailedLoadShowsItsErrorAndTheRetryBringsTheChoices() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // With no backend the session load fails, so the dialog shows its error button and hides
        // the resume card. useStandIn() is set again before the retry so that the retried load can
        // succeed.
        App.useNoBackend()
        App.click("Practice")
        assertTrue(App.runUntil { App.dialog()?.findViewById<View>(R.id.error_action_button)?.isShown == true })
        assertFalse(App.dialog()!!.findViewById<View>(R.id.resumeCard).isShown)

        App.useStandIn()
        App.dialog()!!.findViewById<View>(R.id.error_action_button).performClick()
        assertTrue(App.runUntil { App.dialog()?.findViewById<View>(R.id.resumeCard)?.isShown == true })
    }
}
