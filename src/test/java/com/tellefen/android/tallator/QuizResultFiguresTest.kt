package com.tellefen.android.tallator

import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QuizResultFiguresTest : PastQuestionsTest() {
    @Test
    fun aQuizResultShowsItsOwnTimeAccuracyAttemptedAndNegativeMarks() {
        QuizScreen.start()
        // q-kin-1 answered right (B), q-kin-2 wrong (C; A is right, -1), q-kin-3 left.
        QuizScreen.page(0)!!.selectOption("B")
        QuizScreen.screen()!!.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(App.runUntil { QuizScreen.page(1) != null })
        QuizScreen.page(1)!!.selectOption("C")
        QuizScreen.screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_submit, 0)
        assertTrue(App.texts().toString(), App.runUntil { "Submit Quiz" in App.texts() })
        App.click("Submit Quiz")

        // Each figure shows under its heading: the time taken, 1 right of 2 attempted, 2 of 3 questions, -1.
        assertTrue(App.texts().toString(), App.runUntil { "Negative marks" in App.texts() && "Submit Quiz" !in App.texts() })
        val texts = App.texts()
        fun under(heading: String) = texts[texts.indexOf(heading) + 1]
        assertTrue(texts.toString(), under("Time").matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertEquals(texts.toString(), "50%", under("Accuracy"))
        assertEquals(texts.toString(), "2/3", under("Attempted"))
        assertEquals(texts.toString(), "1", under("Negative marks"))
    }
}
