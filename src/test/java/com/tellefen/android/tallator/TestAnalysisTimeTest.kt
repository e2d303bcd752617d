/*
 * Opens the analysis of the Kinematics test kept for u-1001 by deep link. It checks that the
 * 120000 ms duration is shown as 00:02:00 and that the raw milliseconds are not shown.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TestAnalysisTimeTest : PastQuestionsTest() {
    @Test
    fun theAnalysisShowsItsTimeFormatted() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        // Asha's kept Kinematics test took 120000 ms.
        PastQuestionsScreen.follow("tellefen://past-questions/tests-history/t-1001-1")
        assertTrue(App.texts().toString(), App.runUntil { "Score" in App.texts() && "00:02:00" in App.texts() })
        assertFalse("120000" in App.texts())
    }
}
