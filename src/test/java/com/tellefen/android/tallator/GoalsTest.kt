package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import days.dayFromOffset
import org.junit.Assert.assertTrue
import org.junit.Test

class GoalsTest : PastQuestionsTest() {
    @Test
    fun theGoalsShowSevenDaysOfProgress() {
        App.useStandIn()
        LoginScreen.signIn()
        // Work done today on physics and three days ago on chemistry, as the stand-in keeps it.
        App.admin("goals/u-1001/${dayFromOffset(0)}", """{"physics-questions": 12}""")
        App.admin("goals/u-1001/${dayFromOffset(3)}", """{"chemistry-questions": 7}""")
        (App.current as HomeActivity).navController.navigate("tools/goals")
        // Three goals, seven days each: every other day shows 0 done.
        assertTrue(App.texts().toString(), App.runUntil {
            App.texts().containsAll(listOf("Daily Goals", "Physics questions", "Mathematics questions", "12", "7")) && App.texts().count { it == "0" } == 19
        })
    }
}
