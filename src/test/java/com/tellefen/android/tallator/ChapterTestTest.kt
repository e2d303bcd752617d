package com.tellefen.android.tallator

import android.widget.Button
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class ChapterTestTest : PastQuestionsTest() {
    @Test
    fun aChapterTestIsAnsweredSubmittedAndScoredByTheServer() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Take Test")
        // Kinematics' five seed questions: 3 from 2024, 2 from 2023, +4/-1 each but the integer one.
        assertTrue(App.texts().toString(), App.runUntil { "Total questions" in App.texts() && "5" in App.texts() && "Start" in App.texts() })
        App.click("Start")

        // The page plays its script's part: q-kin-1 answered right (B), q-kin-2 wrong (C; A is right).
        PastQuestionsScreen.testPage(0).selectOption("B")
        PastQuestionsScreen.showPage(1)
        PastQuestionsScreen.testPage(1).selectOption("C")
        App.click("Submit")
        assertTrue(App.runUntil { App.dialog()?.findViewById<Button>(R.id.submitTestBTN)?.isEnabled == true })
        assertTrue(App.texts().toString(), "2" in App.texts() && "3" in App.texts())
        App.dialog()!!.findViewById<Button>(R.id.submitTestBTN).performClick()

        // The analysis shows the stand-in's score: 4 - 1.
        assertTrue(App.texts().toString(), App.runUntil { "Score" in App.texts() && "3.0" in App.texts() })
    }
}
