/*
 * Launches the app signed out, follows the tests-history link and checks that the mock tests
 * section stays hidden.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.testing.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

class MockTestHistorySignedOutTest : PastQuestionsTest() {
    @Test
    fun signedOutTheHistoryIsEmpty() {
        App.useStandIn()
        App.launch()
        // A local function, so each poll reads the route anew; it is null while any link of the
        // chain is null.
        fun route() = LoginScreen.host()?.navController?.currentDestination?.route
        assertTrue(App.runUntil { route() == "home" })
        PastQuestionsScreen.follow("tellefen://past-questions/tests-history")
        assertTrue(App.runUntil { route() == "past-question-tests-history" })
        // One empty page of mock tests (the server not asked): their section stays hidden.
        App.runUntil(Duration.ofSeconds(5))
        assertFalse(App.texts().toString(), "Mock tests" in App.texts())
    }
}
