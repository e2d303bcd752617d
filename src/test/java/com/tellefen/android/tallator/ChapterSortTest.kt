/*
 * Checks that choosing the Z -> A sort on the Physics chapter list drops the group headers and
 * reorders the chapters. order() keeps only the four known chapter names from the screen texts, in
 * screen order.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class ChapterSortTest : PastQuestionsTest() {
    @Test
    fun sortingChaptersReordersThemAcrossTheirGroups() {
        App.useStandIn()
        App.launch()
        PastQuestionsScreen.open()
        PastQuestionsScreen.openPhysicsChapters()
        fun order() = App.texts().filter { it in listOf("Kinematics", "Laws of Motion", "Electrostatics", "Current Electricity") }
        assertTrue(order().toString(), order() == listOf("Kinematics", "Laws of Motion", "Electrostatics", "Current Electricity"))

        App.clickIcon("Sort")
        assertTrue(App.runUntil { "Alphabetical Order: Z -> A" in App.texts() })
        App.click("Alphabetical Order: Z -> A")
        // Sorted, the chapters leave their groups and run Z to A.
        assertTrue(App.runUntil { App.dialog() == null && "Mechanics" !in App.texts() })
        // Z to A over all four names gives L, K, E, C, which swaps the first two and leaves the
        // last two in place.
        assertTrue(order().toString(), order() == listOf("Laws of Motion", "Kinematics", "Electrostatics", "Current Electricity"))
    }
}
