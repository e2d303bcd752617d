/*
 * Opens Physics' chapters from past questions, follows Kinematics' topics link and checks which
 * topics show.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PastQuestionsTabsTest : PastQuestionsTest() {
    @Test
    fun theCardOpensTheTabsThenASubjectsChaptersThenAChaptersTopics() {
        App.useStandIn()
        App.launch()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        // The Kinematics row's "Topics" entry (OpenChapterTopicsAction).
        PastQuestionsScreen.follow("tellefen://past-questions/chapter/topics/ch-jee-main-physics-kinematics?title=Kinematics%20Topics")
        assertTrue(App.runUntil { "Motion in One Dimension" in App.texts() && "Projectile Motion" in App.texts() })
        // Checked after the Kinematics topics are drawn, so a topic from outside the chapter would
        // already show if the list held it.
        assertFalse("Nature of Roots" in App.texts())
    }
}
