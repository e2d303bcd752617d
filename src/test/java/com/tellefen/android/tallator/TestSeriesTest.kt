/*
 * Opens the home's Test series card and checks what it lists: both sections, both mock tests, the
 * FREE and PREMIUM labels, and a questions-and-marks line. It then checks that Start Test opens a
 * dialog with the test's details and no earlier analysis.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TestSeriesTest : PastQuestionsTest() {
    @Test
    fun theTestsCardListsTheSeriesAndStartTestOpensTheTestsStatus() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        assertTrue(App.texts().toString(), App.runUntil { "Test series" in App.texts() })
        App.click("Test series")
        assertTrue(App.texts().toString(), App.runUntil { "JEE Main Mock Test 1" in App.texts() })
        // Taken once, so every check and its failure message see the same screen.
        val texts = App.texts()
        for (shown in listOf("Full Tests", "Chapter Tests", "JEE Main Mock Test 2", "FREE", "PREMIUM", "7 Questions | 28")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        // The first card's Start Test opens its test's status: no attempts yet.
        App.click("Start Test")
        // The dialog writes questions and marks with a bullet between them, not the card's "7
        // Questions | 28" form.
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() != null && "7 questions \u2022 28 marks" in App.texts() })
        assertTrue("Previous Analysis" !in App.texts())
    }
}
