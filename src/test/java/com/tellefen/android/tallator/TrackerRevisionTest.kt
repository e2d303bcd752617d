package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackerRevisionTest : PastQuestionsTest() {
    @Test
    fun aRaisedRevisionCountIsKept() {
        App.useStandIn()
        LoginScreen.signIn()
        // The home's tracker card, the subject, the chapter.
        assertTrue(App.texts().toString(), App.runUntil { "Preparation tracker" in App.texts() })
        App.click("Preparation tracker")
        assertTrue(App.texts().toString(), App.runUntil { "Physics" in App.texts() && "Theory" in App.texts() })
        App.click("Physics")
        assertTrue(App.texts().toString(), App.runUntil { "Kinematics" in App.texts() })
        App.click("Kinematics")
        assertTrue(App.texts().toString(), App.runUntil { "Revision" in App.texts() && "0" in App.texts() })
        // The exam has the reminders feature: the menu offers a reminder for the chapter.
        assertTrue(App.runUntil { App.current!!.findViewById<androidx.appcompat.widget.Toolbar>(com.tellefen.jeemainpreparation.app.R.id.toolbar).menu.findItem(com.tellefen.jeemainpreparation.app.R.id.add_reminder) != null })
        App.clickIcon("Add")
        App.clickIcon("Add")
        assertTrue(App.runUntil { "Update Revision" in App.texts() })
        App.click("Update Revision")
        // The stand-in keeps the count for the chapter, and the screen shows it once saved.
        assertTrue(App.runUntil { App.admin("tracking/u-1001?subject=jee-main-physics", method = "GET").contains("\"status\":2") })
        App.leave()
        App.comeBack()
        assertTrue(App.texts().toString(), App.runUntil { "2" in App.texts() && "Update Revision" !in App.texts() })
    }
}
