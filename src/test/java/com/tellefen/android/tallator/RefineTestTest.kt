/*
 * Refines a chapter test through the Personalize screen and checks that both the test screen and
 * the saved settings follow the choice. The test starts with five questions, unticks the section's
 * Papers box so that two remain, and starts. It then reads the PersonalizeSettings that Gson
 * stored as JSON under key ls in the pq-mng-v1 preferences.
 */
package com.tellefen.android.tallator

import app.ApiClient
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import utils.DeviceUtils

class RefineTestTest : PastQuestionsTest() {
    @Test
    fun aChapterTestIsRefinedToTheChosenPapers() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Take Test")
        assertTrue(App.texts().toString(), App.runUntil { "Total questions" in App.texts() && "5" in App.texts() })
        App.click("Personalize")

        // Kinematics' sections, one a paper: the 2024 paper's three questions first, listed by year.
        assertTrue(App.texts().toString(), App.runUntil { "2024" in App.texts() && "pp-jee-main-2024 (Qs: 3)" in App.texts() && "5" in App.texts() })
        // The section's "Papers" box: none of its papers, leaving the 2023 paper's two questions.
        App.toggle()
        // Requiring 5 to be gone as well as 2 to be present shows that the total was replaced, not
        // merely shown alongside the old one.
        assertTrue(App.texts().toString(), App.runUntil { "2" in App.texts() && "5" !in App.texts() })
        App.click("Start")

        // The pager's itemCount is the number of questions in the started test.
        assertEquals(2, PastQuestionsScreen.testScreen().binding!!.viewPager.adapter!!.itemCount)
        val settings = ApiClient.gson.fromJson(DeviceUtils.getPreferences("pq-mng-v1").getString("ls", null), PersonalizeSettings::class.java)
        assertEquals(2, settings.totalQuestions)
    }
}
