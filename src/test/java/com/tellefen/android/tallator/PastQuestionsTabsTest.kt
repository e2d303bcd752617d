package com.tellefen.android.tallator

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
class PastQuestionsTabsTest {

    @Before
    fun animationsOff() = PastQuestionsScreen.animationsOff()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun theCardOpensTheTabsThenASubjectsChaptersThenAChaptersTopics() {
        App.useStandIn()
        App.launch()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // The Kinematics row's "Topics" entry (OpenChapterTopicsAction).
        PastQuestionsScreen.follow("tellefen://past-questions/chapter/topics/ch-jee-main-physics-kinematics?title=Kinematics%20Topics")
        assertTrue(App.runUntil { "Motion in One Dimension" in App.texts() && "Projectile Motion" in App.texts() })
        assertFalse("Nature of Roots" in App.texts())
    }
}
