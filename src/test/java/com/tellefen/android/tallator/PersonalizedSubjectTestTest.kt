package com.tellefen.android.tallator

import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import utils.DeviceUtils
import app.ApiClient
import java.time.Duration

class PersonalizedSubjectTestTest : PastQuestionsTest() {
    @Test
    fun aOneSubjectTestIsBuiltFromTheChosenChaptersPapersAndTypes() {
        PastQuestionsScreen.openPhysicsSubjectTestChapters()

        // Physics' chapters with questions: Kinematics (first) and Laws of Motion.
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() == null && "Laws of Motion" in App.texts() && "CHOOSE PAPERS" in App.texts() })
        App.toggle()
        App.runUntil(Duration.ofSeconds(1))
        App.click("CHOOSE PAPERS")
        // Kinematics' papers, newest year first: 2024 is chosen.
        assertTrue(App.texts().toString(), App.runUntil { "2023" in App.texts() && "JEE Main 2024 (Shift 1)" in App.texts() })
        App.click("SELECT ALL")
        App.runUntil(Duration.ofSeconds(1))
        App.click("CHOOSE QUESTION TYPES")
        // Kinematics in 2024: two mcq questions and one integer; mcq is chosen.
        assertTrue(App.texts().toString(), App.runUntil { "MCQ" in App.texts() && "Total Questions 2" in App.texts() && "INTEGER" in App.texts() })
        App.click("MCQ")
        App.runUntil(Duration.ofSeconds(1))
        App.click("PREPARE TEST")
        assertTrue(App.texts().toString(), App.runUntil { "Total Questions 2" in App.texts() && "START TEST" in App.texts() })
        App.type("Enter Title", "Kinematics 2024")
        App.click("START TEST")

        // The test opens on the pager with just those two questions, its settings under "ls".
        assertEquals(2, PastQuestionsScreen.testScreen().binding!!.viewPager.adapter!!.itemCount)
        val settings = ApiClient.gson.fromJson(DeviceUtils.getPreferences("pq-mng-v1").getString("ls", null), PersonalizeSettings::class.java)
        assertTrue(settings.toString(), settings.title == "Kinematics 2024" && settings.isTest && settings.totalQuestions == 2)
    }
}
