/*
 * Tests bookmark groups on the past-questions screens against the server's records for user
 * u-1001. One test bookmarks a question into a new group, moves it to a second group, previews it
 * and deletes it, checking the server after each step. The other creates a group with the default
 * time zone set to India and checks that the stored creation time is true UTC. The helpers reach
 * into the groups fragment, its tabs and the preview's web template.
 */
package com.tellefen.android.tallator

import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonParser
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkGroupsFragment
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkQuestionsPreviewFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BookmarkGroupsTest : PastQuestionsTest() {
    /**
     * The question text the tests look for, both on screen and in the preview's web template.
     */
    private val car = "A car starts from rest and accelerates uniformly at 2 m/s². The distance it covers in the first 5 s is"

    @Test
    fun aQuestionBookmarkedIntoANewGroupIsShownMovedAndDeleted() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // Starting a physics chapter's test opens the question page whose bookmark button is used
        // below.
        App.click("Take Test")
        assertTrue(App.runUntil { "Start" in App.texts() })
        App.click("Start")

        // The question page's bookmark button (the page's script calls it): a new group, then the question into it.
        PastQuestionsScreen.testPage(0).addQuestion()
        assertTrue(App.texts().toString(), App.runUntil { "Create group" in App.texts() })
        App.click("Create group")
        newGroup("Motion")
        // (App reads the latest dialog only: the sheet is opened again over the first.)
        PastQuestionsScreen.testPage(0).addQuestion()
        assertTrue(App.texts().toString(), App.runUntil { "Motion" in App.texts() })
        App.clickIcon("Add to group")
        // One bookmark on the server means the question was saved into Motion.
        assertTrue(App.runUntil { bookmarks().size() == 1 })

        // The groups, as the home card opens them: the group's tab shows the question.
        PastQuestionsScreen.follow("tellefen://past-questions/bookmark-groups")
        assertTrue(App.texts().toString(), App.runUntil { "Motion" in App.texts() && car in App.texts() })

        // A second group from the toolbar, then the question moved into it.
        App.runUntil { App.dialog() == null }
        // Runs the toolbar's add-group menu action directly, as tapping it would.
        groupsScreen().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.addGroup, 0)
        newGroup("Forces")
        assertTrue(App.texts().toString(), App.runUntil { "Forces" in App.texts() && "Motion" in App.texts() })
        showGroup("Motion")
        App.clickIcon("More")
        assertTrue(App.runUntil { "Move" in App.texts() })
        App.click("Move")
        assertTrue(App.runUntil { App.dialog() != null && "Forces" in App.texts() && "Move" in App.texts() })
        App.click("Forces")
        // Waits until the only bookmark has left Motion; the next line checks that it is now in
        // Forces.
        assertTrue(App.runUntil { bookmarks().size() == 1 && bookmarks()[0].asJsonObject["groupId"].asString != groupId("Motion") })
        assertEquals(groupId("Forces"), bookmarks()[0].asJsonObject["groupId"].asString)

        // View Question opens the preview, its page showing the question.
        showGroup("Forces")
        App.click("View Question")
        // previewPage stays null until the preview's first page has its web view, so the wait
        // covers the loading.
        assertTrue(App.runUntil { previewPage()?.contains(car) == true })
        (App.current as HomeActivity).navController.navigateUp()
        assertTrue(App.runUntil { "Forces" in App.texts() })

        // Deleted from its new group.
        showGroup("Forces")
        App.clickIcon("More")
        assertTrue(App.runUntil { "Delete" in App.texts() })
        App.click("Delete")
        // The server has no bookmarks left, and the question is gone from the tab.
        assertTrue(App.runUntil { bookmarks().size() == 0 && car !in App.texts() })
    }

    @Test
    fun aGroupMadeOutsideUtcIsStoredWithTheRealUtcTime() {
        // A device in India: the time sent with its 'Z' must be the UTC time, not the local one.
        val zone = java.util.TimeZone.getDefault()
        // Kolkata is UTC+5:30, so a local time sent with a Z would read 330 minutes off, far past
        // the 5-minute bound.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            App.useStandIn()
            LoginScreen.signIn()
            (App.current as HomeActivity).navController.navigateUp()
            PastQuestionsScreen.follow("tellefen://past-questions/bookmark-groups")
            // runCatching is needed because groupsScreen throws until the fragment exists.
            assertTrue(App.runUntil { runCatching { groupsScreen() }.isSuccess && App.dialog() == null })
            groupsScreen().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.addGroup, 0)
            newGroup("Optics")
            // groupId throws until the server lists an Optics group.
            assertTrue(App.runUntil { runCatching { groupId("Optics") }.isSuccess })
            // Read from the server, so the check is on the value the app sent, not on what the
            // screen shows.
            val createdAt = JsonParser.parseString(App.admin("bookmarks/u-1001/groups", method = "GET")).asJsonObject["results"].asJsonArray
                .first { it.asJsonObject["title"].asString == "Optics" }.asJsonObject["createdAt"].asString
            // The absolute gap, in whole minutes, between the stored time and now.
            val minutesOff = java.time.Duration.between(java.time.Instant.parse(createdAt), java.time.Instant.now()).abs().toMinutes()
            assertTrue(createdAt, minutesOff < 5)
        } finally {
            // Restored in finally so that later tests run in the original zone even when an
            // assertion fails.
            java.util.TimeZone.setDefault(zone)
        }
    }

    /**
     * The groups fragment's root view, found among the children of the current navigation
     * fragment; it throws while the fragment is not there.
     */
    private fun groupsScreen() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.first { it is BookmarkGroupsFragment }.requireView()

    /** Selects the group's tab, then waits for its page to show the question. */
    private fun showGroup(title: String) {
        val tabs = groupsScreen().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        assertTrue(App.texts().toString(), App.runUntil { App.dialog() == null && car in App.texts() })
    }

    /** The preview's first page, once drawn (web pages draw blank under Robolectric). */
    private fun previewPage() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.firstOrNull { it is BookmarkQuestionsPreviewFragment }?.childFragmentManager?.findFragmentByTag("f0")
        ?.view?.findViewById<android.widget.FrameLayout>(R.id.container)?.getChildAt(0)?.let { it as? TemplateWebView }?.template?.toString()

    /**
     * Fills and confirms the group-name dialog. It waits for the name field, types the name,
     * presses doneBtn, then waits for the field to disappear, which shows the dialog has closed.
     */
    private fun newGroup(name: String) {
        assertTrue(App.runUntil { App.dialog()?.findViewById<EditText>(R.id.editName) != null })
        App.dialog()!!.findViewById<EditText>(R.id.editName).setText(name)
        App.dialog()!!.findViewById<Button>(R.id.doneBtn).performClick()
        assertTrue(App.runUntil { App.dialog()?.findViewById<EditText>(R.id.editName) == null })
    }

    /**
     * Every bookmark the server holds for user u-1001, read from the admin endpoint as a JSON
     * array.
     */
    private fun bookmarks() = JsonParser.parseString(App.admin("bookmarks/u-1001", method = "GET")).asJsonObject["results"].asJsonArray

    /**
     * The server's id for the group with this title; it throws while no such group exists, which
     * callers rely on inside runCatching.
     */
    private fun groupId(title: String) = JsonParser.parseString(App.admin("bookmarks/u-1001/groups", method = "GET")).asJsonObject["results"].asJsonArray
        .first { it.asJsonObject["title"].asString == title }.asJsonObject["groupId"].asString
}
