/*
 * Opens a chapter's practice from the home screen and checks that Next and Previous move between
 * question pages. Each step waits with App.runUntil until the expected question text is in the
 * drawn page's HTML.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class PracticeChapterTest : PastQuestionsTest() {
    @Test
    fun aChapterIsPractisedQuestionByQuestion() {
        App.useStandIn()
        App.launch()
        PracticeScreen.openKinematics()
        assertTrue(App.runUntil { "A car starts from rest" in PracticeScreen.page() })
        PracticeScreen.press("Next")
        assertTrue(App.runUntil { "A ball is thrown horizontally" in PracticeScreen.page() })
        PracticeScreen.press("Previous")
        assertTrue(App.runUntil { "A car starts from rest" in PracticeScreen.page() })
    }
}
