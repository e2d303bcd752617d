package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackerChemistryTest : PastQuestionsTest() {
    @Test
    fun aChemistryChapterIsListedAndTracked() {
        App.useStandIn()
        LoginScreen.signIn()
        assertTrue(App.texts().toString(), App.runUntil { "Preparation tracker" in App.texts() })
        App.click("Preparation tracker")
        assertTrue(App.texts().toString(), App.runUntil { "Chemistry" in App.texts() && "Theory" in App.texts() })
        App.click("Chemistry")
        // Chemistry's chapter groups (seed/catalog.json) and their chapters.
        assertTrue(App.texts().toString(), App.runUntil { "Atomic Structure" in App.texts() && "Chemical Bonding" in App.texts() })
        App.click("Atomic Structure")
        // "0" must be a whole text on screen: the count before any change.
        assertTrue(App.texts().toString(), App.runUntil { "Revision" in App.texts() && "0" in App.texts() })
        // One tap on the first element described as "Add" takes the count from 0 to 1, the status
        // the last check expects.
        App.clickIcon("Add")
        assertTrue(App.runUntil { "Update Revision" in App.texts() })
        App.click("Update Revision")
        assertTrue(App.runUntil {
            App.admin("tracking/u-1001?subject=jee-main-chemistry", method = "GET").contains("\"status\":1")
        })
    }
}
