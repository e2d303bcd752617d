/*
 * Opens past questions and checks that the Papers tab lists two papers under their years. It then
 * opens Kinematics' year statistics and checks each year's numbers.
 */
package com.tellefen.android.tallator

import com.google.android.material.tabs.TabLayout
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class PastQuestionsPapersTest : PastQuestionsTest() {
    @Test
    fun papersListByYearAndAChaptersYearStatsShowTheStandInsNumbers() {
        App.useStandIn()
        App.launch()
        PastQuestionsScreen.open()
        // Tab 1 is Papers; open() has already confirmed that Subjects and Papers are the tabs.
        App.current!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(App.runUntil { "JEE Main 2024 (Shift 1)" in App.texts() && "JEE Main 2023 (Shift 1)" in App.texts() })
        assertTrue("2024" in App.texts() && "2023" in App.texts())

        // Back to Subjects, where Physics is tapped to open its chapters.
        App.current!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        assertTrue(App.runUntil { "Physics" in App.texts() })
        PastQuestionsScreen.openPhysicsChapters()
        // The Kinematics row's "Statistics" entry (ChapterStatsNavigation3).
        (App.current as HomeActivity).navController.navigate("past-question--pyq-stats/ch-jee-main-physics-kinematics")
        // Kinematics' rows: 2024 with 4 questions, 2.0 a paper, 8.5%; 2023 with 6, 3.0, 10.0%.
        assertTrue(App.runUntil { "8.5%" in App.texts() })
        val texts = App.texts()
        assertTrue(texts.toString(), listOf("2024", "4", "2.0", "2023", "6", "3.0", "10.0%").all { it in texts })
    }
}
