/*
 * Opens a chapter's practice-performance route directly, with the chapter id and title as path
 * segments, and checks that its figures render from the session stored for the signed-in user. For
 * example, 200 s shows as 00:03:20 (3 × 60 + 20), and 3 right of 4 answered shows as 75%.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class PracticePerformanceTest : PastQuestionsTest() {
    @Test
    fun aChaptersPracticePerformanceShowsItsCounts() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // The Kinematics row's "Practice Performance" entry (ChapterStatsClick) opens this route.
        (App.current as HomeActivity).navController.navigate("past-question--chapter-pyq-practice-stats/ch-jee-main-physics-kinematics/Kinematics")
        // Asha's stored Kinematics session: three right, one wrong (75%), 200 s spent.
        assertTrue(App.texts().toString(), App.runUntil {
            "Kinematics - Practice Performance" in App.texts() && "3" in App.texts() && "1" in App.texts() && "75%" in App.texts() && "00:03:20" in App.texts()
        })
    }
}
