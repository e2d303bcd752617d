package com.tellefen.android.tallator

import androidx.appcompat.widget.Toolbar
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class QuizTimeLeftTest : PastQuestionsTest() {
    @Test
    fun aLiveQuizCountsItsTimeLeftDownAsATime() {
        QuizScreen.start()
        // The seed quiz allows 600000 ms: the toolbar counts down from 00:10:00.
        val toolbar = QuizScreen.screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.title.toString(), App.runUntil { toolbar.title.toString().matches(Regex("00:(10:00|09:[0-5][0-9])")) })
    }
}
