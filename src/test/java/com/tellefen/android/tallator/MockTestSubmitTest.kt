/*
 * Takes the free mock test through its screen, answering one Physics and one Mathematics question,
 * then submits from the toolbar. It checks that the app lands on the analysis route, and it reads
 * the server's score for the id that route carries: one right answer and one wrong give 3.0.
 */
package com.tellefen.android.tallator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.AnalysisRepository

class MockTestSubmitTest : PastQuestionsTest() {
    @Test
    fun answersInTwoSectionsAreSubmittedAndTheirAnalysisOpens() {
        App.useStandIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        // Must run before start, so that the route exists when submit navigates to it; the
        // destination is added only if it is missing.
        MockTestScreen.analysisRoute()
        MockTestScreen.start("mt-free-1")
        assertTrue(App.texts().toString(), App.runUntil { "JEE Main Mock Test 1" in App.texts() && "Physics" in App.texts() && "Mathematics" in App.texts() })

        // Physics: q-kin-1 right (B). Mathematics, from its tab: q-qe-1 wrong (A; C is right).
        MockTestScreen.bridge(0).selectOption("B")
        MockTestScreen.screen().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Selecting the Mathematics tab must move the pager to page 4, the first question counted
        // across the sections.
        assertTrue(App.runUntil { MockTestScreen.screen().viewPager!!.currentItem == 4 })
        MockTestScreen.bridge(4).selectOption("A")
        MockTestScreen.action(R.id.action_submit)

        // The analysis opens in place of the test, for the result the server scored: 4 - 1.
        val controller = (App.current as HomeActivity).navController
        assertTrue(App.runUntil { controller.currentDestination?.route == "test-analysis/{id}" })
        val id = controller.currentBackStackEntry!!.arguments!!.getString("id")!!
        assertEquals(3.0, runBlocking { AnalysisRepository.instance.service().getAnalysis(id).data!!.result.score }, 0.001)
        // The test screen must not sit just under the analysis, so Back cannot return into the
        // submitted test.
        assertTrue(controller.previousBackStackEntry?.destination?.route != "test-layout")
    }
}
