/*
 * Opens the plans and checks that the 6-month pass shows its title, its price written as INR
 * 999.0, its 180-day validity and a Buy button.
 */
package com.tellefen.android.tallator

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionPlansTest : PastQuestionsTest() {
    @Test
    fun thePlansListTheStandInsPassesWithTheirPrices() {
        SubscriptionScreen.open()
        assertTrue(App.texts().toString(), App.runUntil {
            "Pass for 6 months" in App.texts() && "INR 999.0" in App.texts() && "Valid for 180 days" in App.texts() && "Buy" in App.texts()
        })
    }
}
