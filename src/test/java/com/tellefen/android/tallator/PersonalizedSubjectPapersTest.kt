package com.tellefen.android.tallator

import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

/** The one-subject personalised test's papers follow the chapters chosen last (one test a class: the app's state lives in its JVM). */
class PersonalizedSubjectPapersTest : PastQuestionsTest() {
    @Test
    fun papersChosenForOtherChaptersAreFetchedAgain() {
        PastQuestionsScreen.openPhysicsSubjectTestChapters()
        // Both chapters, then 2024's papers of both.
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() == null && "Laws of Motion" in App.texts() && "CHOOSE PAPERS" in App.texts() })
        App.click("SELECT ALL")
        App.runUntil(Duration.ofSeconds(1))
        App.click("CHOOSE PAPERS")
        assertTrue(App.texts().toString(), App.runUntil { "2023" in App.texts() && "JEE Main 2024 (Shift 1)" in App.texts() })
        App.click("SELECT ALL")
        App.runUntil(Duration.ofSeconds(1))
        // Back to the chapters, Kinematics left out: Laws of Motion's papers are 2024's only.
        (App.current as HomeActivity).navController.navigateUp()
        assertTrue(App.texts().toString(), App.runUntil { "Laws of Motion" in App.texts() && "CHOOSE PAPERS" in App.texts() })
        App.toggle()
        App.runUntil(Duration.ofSeconds(1))
        App.click("CHOOSE PAPERS")
        assertTrue(App.texts().toString(), App.runUntil { "JEE Main 2024 (Shift 1)" in App.texts() && "2023" !in App.texts() })
    }
}
