/*
 * Submits one mock test attempt, opens its analysis, and for each of three grouping links checks
 * that both sections and that grouping's groups show.
 */
package com.tellefen.android.tallator

import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class MockTestGroupsTest : PastQuestionsTest() {
    @Test
    fun eachGroupingShowsItsGroups() {
        App.useStandIn()
        MockTestAttempt.open(MockTestAttempt.submit())
        // Per section (a tab each): its chapters, its questions' types, its questions' marks.
        for ((link, groups) in listOf(
            "Subject wise analysis" to listOf("kinematics", "laws-of-motion"),
            "Question type wise analysis" to listOf("mcq", "integer"),
            "Marks wise analysis" to listOf("4.0 marks"))) {
            App.click(link)
            // Physics and Mathematics are required beside the groups, so each section's tab must
            // be present.
            assertTrue(App.texts().toString(), App.runUntil { "Physics" in App.texts() && "Mathematics" in App.texts() && groups.all { it in App.texts() } })
            (App.current as HomeActivity).navController.navigateUp()
            // Waiting for the score card keeps the next link's click from landing on the grouping
            // screen.
            assertTrue(App.runUntil { "Score" in App.texts() })
        }
    }
}
