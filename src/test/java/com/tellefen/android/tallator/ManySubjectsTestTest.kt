package com.tellefen.android.tallator

import app.ApiClient
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import utils.DeviceUtils
import java.time.Duration

class ManySubjectsTestTest : PastQuestionsTest() {
    @Test
    fun aTestOfTwoSubjectsIsBuiltFromTheirChaptersAndOpens() {
        // Neha keeps no test yet, so the quota gate lets her through.
        PastQuestionsScreen.openAsNeha()
        App.click("Personalize test paper generation")
        assertTrue(App.texts().toString(), App.runUntil { "Tests taken: 0 of 10" in App.texts() })
        App.click("Continue")
        assertTrue(App.texts().toString(), App.runUntil { "Chemistry" in App.texts() && "Mathematics" in App.texts() && "Next" in App.texts() })
        // Each tap adds to the selection as last drawn.
        for (subject in listOf("Physics", "Mathematics", "Next")) {
            App.click(subject)
            App.runUntil(Duration.ofSeconds(1))
        }
        // Only the chapters that have questions: Kinematics (6) and Quadratic Equations (3 in the syllabus).
        assertTrue(App.texts().toString(), App.runUntil { "Kinematics" in App.texts() && "Quadratic Equations" in App.texts() })
        App.type("Enter Title", "Kinematics and roots")
        App.type("Max questions per subject", "3")
        App.click("Start Test")

        // At most 3 questions of each subject.
        assertEquals(6, PastQuestionsScreen.testScreen().binding!!.viewPager.adapter!!.itemCount)
        val settings = ApiClient.gson.fromJson(DeviceUtils.getPreferences("pq-mng-v1").getString("ls", null), PersonalizeSettings::class.java)
        assertEquals("Kinematics and roots", settings.title)
        assertEquals(60 * 60_000L, settings.maxTime)
    }
}
