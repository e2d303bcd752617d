/*
 * Asks for a personalized Physics test as a free user who is at the one-test limit. After
 * Continue, it checks that the gate's dialog stays open showing 1 of 1 and that the route has not
 * changed.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

class TestQuotaGateTest : PastQuestionsTest() {
    @Test
    fun aUserAtTheTestLimitIsStoppedByTheGate() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Personalized Test")
        // Asha, a free user, keeps the one test she may keep.
        assertTrue(App.texts().toString(), App.runUntil { "Tests taken: 1 of 1" in App.texts() })
        // Recorded before Continue, so the later comparison proves that no navigation took place.
        val route = (App.current as HomeActivity).navController.currentDestination?.route
        App.click("Continue")
        // Gives any navigation or dismissal two seconds to happen before the checks.
        App.runUntil(Duration.ofSeconds(2))
        assertTrue(App.dialog() != null && "Tests taken: 1 of 1" in App.texts())
        assertTrue((App.current as HomeActivity).navController.currentDestination?.route == route)
    }
}
