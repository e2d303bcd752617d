package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tallator.ui.navigation.quiz.QuestionFragment
import com.tellefen.android.tallator.ui.navigation.quiz.QuizFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue

/** The live quiz as the tests reach it from the home's Quiz card. */
object QuizScreen {
    /** Signs in, opens the live quiz (prepapp://past-questions/quiz) and starts it. */
    fun start() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        assertTrue(App.texts().toString(), App.runUntil { "Quiz" in App.texts() })
        App.click("Quiz")
        assertTrue(App.texts().toString(), App.runUntil { "Start Quiz" in App.texts() })
        App.click("Start Quiz")
        assertTrue(App.texts().toString(), App.runUntil { "Total Questions" in App.texts() && "Start" in App.texts() })
        App.click("Start")
        assertTrue(App.texts().toString(), App.runUntil { page(0) != null })
    }

    fun screen() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.fragments?.firstOrNull { it is QuizFragment } as QuizFragment?

    /** The renderer of the quiz's question [index], once its page is drawn. */
    fun page(index: Int) = (screen()?.childFragmentManager?.findFragmentByTag("f$index") as? QuestionFragment)?.questionRenderer
}
