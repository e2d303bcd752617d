/*
 * Checks that the toolbar's statistics-type menu changes the line under a chapter row. By default
 * the row shows attempts, the correct/wrong item shows counts, and the none item shows neither.
 * The menu items are fired through performIdentifierAction on the current activity's toolbar.
 */
package com.tellefen.android.tallator

import androidx.appcompat.widget.Toolbar
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChapterStatisticsTypeTest : PastQuestionsTest() {
    @Test
    fun theStatisticsTypeSettingChangesWhatAChapterRowShows() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // Asha's stored Kinematics session: three right, one wrong, one unanswered.
        assertTrue(App.runUntil { "4 attempted" in App.texts() })

        val menu = App.current!!.findViewById<Toolbar>(R.id.toolbar).menu
        // The same stored session goes from 4 attempted to 3 correct, 1 wrong: four answered,
        // split by result.
        menu.performIdentifierAction(R.id.correct_wrong_item, 0)
        assertTrue(App.runUntil { "3 correct, 1 wrong" in App.texts() })
        // The attempted line must be replaced, not shown beside the counts.
        assertFalse("4 attempted" in App.texts())

        menu.performIdentifierAction(R.id.none_item, 0)
        assertTrue(App.runUntil { "3 correct, 1 wrong" !in App.texts() })
        assertFalse("4 attempted" in App.texts())
    }
}
