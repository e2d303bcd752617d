/*
 * Checks that adding a question to a bookmark group is refused once a per-user limit set on the
 * server is reached. The test sets the limit through App.admin, signs in and opens a Physics
 * chapter test. It creates a group holding the first question, then tries the second. The refusal
 * must show the server's message as a toast and leave the server's bookmark list at one entry.
 */
package com.tellefen.android.tallator

import android.widget.Button
import android.widget.EditText
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class BookmarkLimitTest : PastQuestionsTest() {
    @Test
    fun aBookmarkOverTheServersLimitIsRefusedWithItsMessage() {
        App.useStandIn()
        // Sets user u-1001's limit to one question before sign-in, so the first add fits and the
        // second is the first one over.
        App.admin("bookmark-limit/u-1001", """{"questions": 1}""")
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        App.click("Take Test")
        assertTrue(App.runUntil { "Start" in App.texts() })
        App.click("Start")

        PastQuestionsScreen.testPage(0).addQuestion()
        assertTrue(App.runUntil { "Create group" in App.texts() })
        App.click("Create group")
        assertTrue(App.runUntil { App.dialog()?.findViewById<EditText>(R.id.editName) != null })
        App.dialog()!!.findViewById<EditText>(R.id.editName).setText("Motion")
        App.dialog()!!.findViewById<Button>(R.id.doneBtn).performClick()
        // The name field leaving the dialog is taken as the group having been saved, before the
        // group is offered again.
        assertTrue(App.runUntil { App.dialog()?.findViewById<EditText>(R.id.editName) == null })
        PastQuestionsScreen.testPage(0).addQuestion()
        assertTrue(App.runUntil { "Motion" in App.texts() })
        App.clickIcon("Add to group")
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "Successfully added question to this group" })

        // A second question is one over Asha's limit: the server's message shows, and nothing is stored.
        PastQuestionsScreen.showPage(1)
        PastQuestionsScreen.testPage(1).addQuestion()
        // Total questions: 1 shows the group already holds the first question before the second
        // add is tried.
        assertTrue(App.runUntil { "Motion" in App.texts() && "Total questions: 1" in App.texts() })
        App.clickIcon("Add to group")
        assertTrue(App.runUntil { ShadowToast.getTextOfLatestToast() == "You can bookmark at most 1 questions. Remove some to add more." })
        // Reads u-1001's bookmarks back from the server; a size of 1 means the refused add stored
        // nothing.
        assertEquals(1, com.google.gson.JsonParser.parseString(App.admin("bookmarks/u-1001", method = "GET")).asJsonObject["results"].asJsonArray.size())
    }
}
