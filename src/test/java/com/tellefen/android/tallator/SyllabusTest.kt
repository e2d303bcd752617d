/*
 * Opens the home's Exam syllabus card without signing in and checks that the physics and
 * mathematics items are both listed. It then checks that View syllabus shows the PHY-MECH item's
 * page with its title.
 */
package com.tellefen.android.tallator

import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class SyllabusTest : PastQuestionsTest() {
    @Test
    fun theSyllabusCardListsTheExamsItemsAndOneOpens() {
        App.useStandIn()
        App.launch()
        assertTrue(App.texts().toString(), App.runUntil { App.current is HomeActivity && "Exam syllabus" in App.texts() })
        App.click("Exam syllabus")
        assertTrue(App.texts().toString(), App.runUntil { "Physics: Mechanics" in App.texts() && "Mathematics: Calculus" in App.texts() })
        // The first card's View syllabus opens syllabus-view/Physics: Mechanics/PHY-MECH.
        App.click("View syllabus")
        assertTrue(App.texts().toString(), App.runUntil { "PHY-MECH" in App.texts() && "Physics: Mechanics" in App.texts() })
    }
}
