package com.tellefen.android.tallator

import android.widget.Button
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TopicTestTest : PastQuestionsTest() {
    @Test
    fun aTopicsTestIsPreparedAndKeptAsATopicTest() {
        PastQuestionsScreen.openAsNeha()
        PastQuestionsScreen.openPhysicsChapters()
        // The Kinematics row's "Topics" entry, then the first topic's (Motion in One Dimension) "Take Test".
        PastQuestionsScreen.follow("tellefen://past-questions/chapter/topics/ch-jee-main-physics-kinematics?title=Kinematics%20Topics")
        assertTrue(App.runUntil { "Motion in One Dimension" in App.texts() && "Take Test" in App.texts() })
        App.click("Take Test")
        assertTrue(App.texts().toString(), App.runUntil { "Chapter Topic Test" in App.texts() && "Question order" in App.texts() && "Start" in App.texts() })
        App.click("Start")

        PastQuestionsScreen.testPage(0).selectOption("B")
        App.click("Submit")
        // The confirm dialog's submit button may start disabled, so the tap waits until it is
        // enabled; it is a View, tapped directly.
        assertTrue(App.runUntil { App.dialog()?.findViewById<Button>(R.id.submitTestBTN)?.isEnabled == true })
        App.dialog()!!.findViewById<Button>(R.id.submitTestBTN).performClick()
        assertTrue(App.texts().toString(), App.runUntil { "Score" in App.texts() })
        assertTrue(App.runUntil { "\"type\":\"topicWise\"" in App.admin("tests/u-1003", method = "GET") })
    }
}
