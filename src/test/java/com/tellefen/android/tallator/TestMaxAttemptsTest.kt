/*
 * Opens the premium mock test by deep link with resume=false, for a user who has used its single
 * attempt. It checks the limit message, the earlier analysis and its score, and that Start Test
 * leaves navigation where it was.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TestMaxAttemptsTest : PastQuestionsTest() {
    @Test
    fun aTestAtItsMaxAttemptsCannotBeStarted() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        // Asha has used her one attempt of the premium test (seed/mock-tests.json).
        PastQuestionsScreen.follow("tellefen://tests/mt-premium-1?resume=false")
        assertTrue(App.texts().toString(), App.runUntil { "You can only attempt this test 1 time." in App.texts() })
        assertTrue(App.texts().toString(), "Analysis 1" in App.texts() && "Score -2" in App.texts())
        App.click("Start Test")
        App.runUntil(java.time.Duration.ofSeconds(2))
        // Two seconds after the tap, the route is still the test's status destination reached by
        // the deep link, so no test was started.
        assertEquals("tests/{id}?resume={resume}", (App.current as HomeActivity).navController.currentDestination?.route)
    }
}
