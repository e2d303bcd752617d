/*
 * Checks that choosing Hindi from the translate menu redraws the current practice question in that
 * language. The menu item is clicked through Robolectric's activity shadow, and the test waits for
 * both language choices before picking one.
 */
package com.tellefen.android.tallator

import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PracticeLanguageTest : PastQuestionsTest() {
    @Test
    fun theQuestionIsShownAgainInTheChosenLanguage() {
        App.useStandIn()
        App.launch()
        PracticeScreen.openKinematics()
        assertTrue(App.runUntil { "A car starts from rest" in PracticeScreen.page() })
        shadowOf(App.current!!).clickMenuItem(R.id.action_translate)
        assertTrue(App.texts().toString(), App.runUntil { "English" in App.texts() && "Hindi" in App.texts() })
        App.click("Hindi")
        assertTrue(App.runUntil { "एक कार विराम से चलकर" in PracticeScreen.page() })
    }
}
