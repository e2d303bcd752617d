package com.tellefen.android.tallator

import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.tallator.ui.navigation.test.QuestionFragment
import com.tellefen.android.tallator.ui.navigation.test.TestFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Past questions as the tests reach them from the home. */
object PastQuestionsScreen {
    fun open() {
        assertTrue(App.texts().toString(), App.runUntil { App.current is HomeActivity && "Previous years’ questions" in App.texts() })
        App.click("Previous years’ questions")
        // The stand-in has no mock-test series for the exam, so two tabs show.
        assertTrue(App.runUntil { "Subjects" in App.texts() && "Papers" in App.texts() && "Physics" in App.texts() })
        assertFalse("All Mock Tests" in App.texts())
    }

    /** Neha, who keeps no test yet, signs in; then past questions open from the home. */
    fun openAsNeha() {
        App.useStandIn()
        LoginScreen.open()
        LoginScreen.logIn("neha@example.com", "exam-ready-4")
        assertTrue(App.runUntil { EGAuth.user != null })
        (App.current as HomeActivity).navController.navigateUp()
        open()
    }

    /** Asha signs in and opens the one-subject personalised test's chapters for Physics (the route the quota gate opens for a user with room). */
    fun openPhysicsSubjectTestChapters() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigateUp()
        open()
        openPhysicsChapters()
        (App.current as HomeActivity).navController.navigate(
            "past-question-personalized-subject-test-chapters?country=in&examGroup=eng&exam=jee-main&subject=jee-main-physics"
        )
    }

    fun openPhysicsChapters() {
        App.click("Physics")
        assertTrue(App.runUntil { "Mechanics" in App.texts() && "Kinematics" in App.texts() && "Electrostatics" in App.texts() })
    }

    /**
     * Follows [link] as a chapter row's menu entry does (the menu itself is a popup, whose position
     * Compose polls every frame, which Robolectric's looper runs without end).
     */
    fun follow(link: String) {
        (App.current as HomeActivity).navController.navigate(Uri.parse(link))
    }

    /** The test screen, once it shows its questions. */
    fun testScreen(): TestFragment {
        fun shown() = (App.current as? HomeActivity)?.supportFragmentManager?.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is TestFragment && it.binding?.viewPager?.adapter != null } as TestFragment?
        assertTrue(App.texts().toString(), App.runUntil { shown() != null })
        return shown()!!
    }

    /** The page bridge of the test's question [index], once it is drawn. */
    fun testPage(index: Int): QuestionJSInterface {
        fun page() = (testScreen().childFragmentManager.findFragmentByTag("f$index") as? QuestionFragment)?.questionView
        assertTrue(App.runUntil { page() != null })
        return page()!!
    }

    /** Swipes the test's pager to question [index]. */
    fun showPage(index: Int) {
        testScreen().binding!!.viewPager.currentItem = index
        App.runUntil { testScreen().binding!!.viewPager.currentItem == index }
    }
}

/** The past-question tests' device and stand-in: animations off, the stand-in reset after each test. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
abstract class PastQuestionsTest {
    /** Spinners' frames would otherwise keep Robolectric's looper busy. */
    @Before
    fun animationsOff() {
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun resetStandIn() {
        App.admin("reset")
    }
}
