/*
 * Starts a Kinematics chapter test, answers one question and starts the app again, checking the
 * home offers the unfinished test and drops its card once it is cancelled.
 */
package com.tellefen.android.tallator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class UnfinishedTestCardTest : PastQuestionsTest() {
    @Test
    fun aChapterTestLeftShowsOnTheHomeUntilCancelled() {
        App.useStandIn()
        // Offline as far as the work goes: the left test's submission stays scheduled, not run.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // The first "Take Test" on the Physics chapters screen is taken.
        App.click("Take Test")
        assertTrue(App.texts().toString(), App.runUntil { "Total questions" in App.texts() && "Start" in App.texts() })
        App.click("Start")
        // One answer and no submission: the test is left as it stands.
        PastQuestionsScreen.testPage(0).selectOption("B")

        // The app starts again: the home offers the test left unfinished.
        App.launch()
        assertTrue(App.texts().toString(), App.runUntil { "Last Unfinished Test" in App.texts() && "Kinematics" in App.texts() && "Resume Test" in App.texts() })
        App.click("Cancel")
        // The apostrophe in the card's title is the typographic one, and whole texts are matched,
        // so a plain apostrophe would not match.
        assertTrue(App.texts().toString(), App.runUntil { App.current is HomeActivity && "Previous years’ questions" in App.texts() && "Last Unfinished Test" !in App.texts() })
    }
}
