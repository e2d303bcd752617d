/*
 * Walks a live quiz from the home's Quiz card through its instructions, answers two of three
 * questions, submits it, and reads the score card and the question preview. Question pages are
 * QuestionFragment children of QuizFragment, found by ViewPager2's fragment tags. Every step waits
 * on App.runUntil because screens load and draw asynchronously.
 */
package com.tellefen.android.tallator

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.ui.navigation.quiz.QuestionFragment
import com.tellefen.android.tallator.ui.navigation.quiz.QuizFragment
import com.tellefen.android.tallator.ui.navigation.quiz.analysis.QuestionsPreviewFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QuizTest : PastQuestionsTest() {
    @Test
    fun aLiveQuizIsPreparedAnsweredSubmittedAndScored() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        // The home's Quiz card opens prepapp://past-questions/quiz: the live daily quiz and the upcoming one.
        assertTrue(App.texts().toString(), App.runUntil { "Quiz" in App.texts() })
        App.click("Quiz")
        assertTrue(App.texts().toString(), App.runUntil { "Kinematics - Quiz" in App.texts() && "Quadratic Equations - Quiz" in App.texts() && "Start Quiz" in App.texts() })
        App.click("Start Quiz")
        assertTrue(App.texts().toString(), App.runUntil { "Total Questions" in App.texts() && "3" in App.texts() && "Start" in App.texts() })
        App.click("Start")

        // The seed's answer keys: q-kin-1 is B (answered right), q-kin-2 is A (answered C, wrong), q-kin-3 left.
        fun screen() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is QuizFragment } as QuizFragment?
        fun page(index: Int) = (screen()?.childFragmentManager?.findFragmentByTag("f$index") as? QuestionFragment)?.questionRenderer
        // page(n) looks a page up by the tag "f" followed by n, and stays null until the pager has
        // created that page.
        assertTrue(App.texts().toString(), App.runUntil { page(0) != null })
        // The seed quiz allows 600000 ms: the toolbar counts down from 00:10:00.
        val toolbar = screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // 600000 ms is 10 minutes. The regex accepts 00:10:00 or any 00:09:ss, allowing for the
        // countdown to tick before the title is read.
        assertTrue(toolbar.title.toString(), App.runUntil { toolbar.title.toString().matches(Regex("00:(10:00|09:[0-5][0-9])")) })
        page(0)!!.selectOption("B")
        // Setting currentItem makes the pager create page 1, which the next line waits for before
        // answering it.
        screen()!!.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(App.runUntil { page(1) != null })
        page(1)!!.selectOption("C")

        // Submit is fired through the toolbar menu item; the screen that follows reports the 2
        // attempted questions before Submit Quiz is pressed.
        toolbar.menu.performIdentifierAction(R.id.action_submit, 0)
        assertTrue(App.texts().toString(), App.runUntil { "Attempted" in App.texts() && "2" in App.texts() && "Submit Quiz" in App.texts() })
        App.click("Submit Quiz")

        // The result the stand-in scored: 4 - 1 of 12.
        assertTrue(App.texts().toString(), App.runUntil { "3.0/12.0" in App.texts() })
        // Each figure under its heading: the time taken, 1 right of 2 attempted, 2 of 3 questions, -1.
        assertTrue(App.texts().toString(), App.runUntil { "Negative marks" in App.texts() })
        // The texts are read once, after Negative marks has appeared, and under() takes the text
        // straight after a heading as its value. For example, Accuracy 50% is 1 right of 2
        // attempted, and the score 3.0 is 4 for the right answer minus 1 for the wrong one, out of
        // 12.
        val texts = App.texts()
        fun under(heading: String) = texts[texts.indexOf(heading) + 1]
        assertTrue(texts.toString(), under("Time").matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertEquals(texts.toString(), "50%", under("Accuracy"))
        assertEquals(texts.toString(), "2/3", under("Attempted"))
        // The negative marks show as 1, without a minus sign.
        assertEquals(texts.toString(), "1", under("Negative marks"))
        // The result's questions by their result, the first right one shown with its solution.
        App.click("View Questions")
        fun preview() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is QuestionsPreviewFragment } as QuestionsPreviewFragment?
        assertTrue(App.texts().toString(), App.runUntil { "Correct (1)" in App.texts() && "Wrong (1)" in App.texts() && "Not Attempted (1)" in App.texts() })
        // The preview's first page is tagged f0 and holds the right answer's question. Its
        // solution is checked in the template of the web view inside R.id.container.
        assertTrue(App.runUntil { (preview()?.childFragmentManager?.findFragmentByTag("f0")?.view?.findViewById<FrameLayout>(R.id.container)
            ?.getChildAt(0) as? TemplateWebView)?.template?.toString()?.contains("accelerates uniformly at 2 m/s") == true })
    }
}
