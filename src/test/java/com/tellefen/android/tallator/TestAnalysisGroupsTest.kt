/*
 * Submits a Kinematics chapter test with one right and one wrong answer, then follows its
 * chapter-wise analysis to the solutions. Each step waits on screen text: the submit dialog's
 * counts, the score, the chapter group's figures, and the counts on the Correct, Wrong and Not
 * Attempted tabs. viewQuestions walks the view tree to find the group's button. solution goes down
 * the fragment tree to the first solution page's TemplateWebView and reads its template, which
 * must hold the first question's worked answer.
 */
package com.tellefen.android.tallator

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisPreviewFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TestAnalysisGroupsTest : PastQuestionsTest() {
    @Test
    fun aGroupShowsItsQuestionsAndASolutionShows() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Take Test")
        assertTrue(App.runUntil { "Start" in App.texts() })
        App.click("Start")
        // Kinematics' five questions: q-kin-1 right (B), q-kin-2 wrong (C), three not attempted.
        PastQuestionsScreen.testPage(0).selectOption("B")
        PastQuestionsScreen.showPage(1)
        PastQuestionsScreen.testPage(1).selectOption("C")
        App.click("Submit")
        // Polls until the dialog's submit button is enabled; the dialog then shows 2 answered and
        // 3 left of the five questions.
        assertTrue(App.runUntil { App.dialog()?.findViewById<Button>(R.id.submitTestBTN)?.isEnabled == true })
        assertTrue(App.texts().toString(), "2" in App.texts() && "3" in App.texts())
        App.dialog()!!.findViewById<Button>(R.id.submitTestBTN).performClick()
        // 3.0 is 4 marks for the right answer minus 1 for the wrong one.
        assertTrue(App.texts().toString(), App.runUntil { "Score" in App.texts() && "3.0" in App.texts() })

        App.click("Advanced analysis")
        assertTrue(App.runUntil { "Chapter wise" in App.texts() })
        App.click("Chapter wise")
        // The chapter's group: 1 of 2 attempted right (50%), 2 of 5 attempted, 4 - 1 of 20 marks; then its papers.
        assertTrue(App.texts().toString(), App.runUntil {
            "Kinematics" in App.texts() && "50%" in App.texts() && "2/5" in App.texts() && "3/20" in App.texts() && "Papers" in App.texts()
        })

        viewQuestions().performClick()
        // The solutions: the group's questions by result, the right answer's first with its explanation.
        assertTrue(App.texts().toString(), App.runUntil {
            "Correct (1)" in App.texts() && "Wrong (1)" in App.texts() && "Not Attempted (3)" in App.texts()
        })
        // The page is drawn after the tabs appear, so this polls until the first solution's
        // template holds the worked result.
        assertTrue(App.runUntil { solution()?.contains("½ × 2 × 5² = 25 m") == true })
    }

    /** The first "View questions" button on screen (the group's own). */
    private fun viewQuestions(): Button {
        // Searches depth-first in child order, so the first visible match wins; isShown skips
        // buttons whose view or ancestors are hidden.
        fun find(view: View): Button? = when {
            view is Button && view.text == "View questions" && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The wait yields only a condition, so the tree is searched again to return the button.
        assertTrue(App.runUntil { find(App.current!!.window.decorView) != null })
        return find(App.current!!.window.decorView)!!
    }

    /** The page of the solution shown first, once it is drawn. */
    private fun solution(): String? {
        // Gives null at any missing step, such as no primary navigation fragment or no preview
        // fragment yet; the caller's ?.contains turns that into "not yet".
        val preview = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is TestAnalysisPreviewFragment } ?: return null
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // the position by default, so "f0" is the first solution page.
        val container = preview.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<FrameLayout>(R.id.container)
        return (container?.getChildAt(0) as? TemplateWebView)?.template?.toString()
    }
}
