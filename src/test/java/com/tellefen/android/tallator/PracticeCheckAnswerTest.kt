/*
 * Opens a physics chapter's practice, starts it, and checks the answers on two question pages: a
 * multiple-choice question answered wrongly and an integer question answered rightly. Each check
 * is confirmed twice, by the latest toast text and by that question's userState in the view
 * model's questionList.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PracticeCheckAnswerTest : PastQuestionsTest() {
    @Test
    fun checkAnswerTellsARightAnswerFromAWrongOne() {
        PastQuestionsScreen.openAsNeha()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Practice")
        assertTrue(App.texts().toString(), App.runUntil { "Start" in App.texts() })
        App.click("Start")

        // q-kin-1 (B is right) answered C: wrong.
        val questions = PastQuestionsScreen.testScreen().viewModel.questionList
        // The page index is looked up by questionId rather than assumed, so the test does not
        // depend on the order in which questionList holds the questions.
        val option = questions.indexOfFirst { it.questionId == "q-kin-1" }
        PastQuestionsScreen.showPage(option)
        PastQuestionsScreen.testPage(option).selectOption("C")
        PastQuestionsScreen.testPage(option).checkAnswer()
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "You are wrong" })
        assertEquals(false, questions[option].userState.isRight)

        // The integer q-kin-4 answered 12: right, for its 4 marks.
        val integer = questions.indexOfFirst { it.questionId == "q-kin-4" }
        PastQuestionsScreen.showPage(integer)
        PastQuestionsScreen.testPage(integer).setEnteredValue("12")
        PastQuestionsScreen.testPage(integer).checkAnswer()
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "You are correct" })
        assertEquals(true, questions[integer].userState.isRight)
        assertEquals(4.0, questions[integer].userState.marks, 0.0)
    }
}
