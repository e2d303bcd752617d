package com.tellefen.android.tallator

import androidx.appcompat.widget.Toolbar
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class ChapterStatisticsTypeTest {

    @Before
    fun animationsOff() = PastQuestionsScreen.animationsOff()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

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
        menu.performIdentifierAction(R.id.correct_wrong_item, 0)
        assertTrue(App.runUntil { "3 correct, 1 wrong" in App.texts() })
        assertFalse("4 attempted" in App.texts())

        menu.performIdentifierAction(R.id.none_item, 0)
        assertTrue(App.runUntil { "3 correct, 1 wrong" !in App.texts() })
        assertFalse("4 attempted" in App.texts())
    }
}
