/*
 * Deletes the only chapter test in u-1001's history through its More menu. It checks that the
 * chapter tests section and Kinematics leave the screen and that the server's results for u-1001
 * become empty.
 */
package com.tellefen.android.tallator

import com.google.gson.JsonParser
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TestsHistoryDeleteTest : PastQuestionsTest() {
    @Test
    fun aDeletedTestLeavesTheHistoryAndTheServer() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.follow("tellefen://past-questions/tests-history")
        assertTrue(App.texts().toString(), App.runUntil { "Kinematics" in App.texts() })
        App.clickIcon("More")
        // Waits for the menu to show Delete; its result is not asserted, and the click that
        // follows relies on it.
        App.runUntil { "Delete" in App.texts() }
        App.click("Delete")
        // Asha's mock test attempt (seed) keeps the history's mock tests section; the chapter tests' section goes.
        assertTrue(App.texts().toString(), App.runUntil { "Chapter tests" !in App.texts() && "Kinematics" !in App.texts() })
        // Zero results shows the delete reached the server and not only the screen; the mock test
        // attempt, which keeps its own section, is not among these results.
        assertEquals(0, JsonParser.parseString(App.admin("tests/u-1001", method = "GET")).asJsonObject["results"].asJsonArray.size())
    }
}
