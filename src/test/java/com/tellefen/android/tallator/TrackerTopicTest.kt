package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackerTopicTest : PastQuestionsTest() {
    @Test
    fun theTopicDialogSavesItsProgress() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigate("tools/tracking/chapter/jee-main-physics/kinematics/Kinematics")
        assertTrue(App.texts().toString(), App.runUntil { "Motion in One Dimension" in App.texts() })
        App.click("Motion in One Dimension")
        // The dialog counts as open once Submit and its first stage's label show.
        assertTrue(App.texts().toString(), App.runUntil { "Submit" in App.texts() && "Theory studied" in App.texts() })
        // The first stage's "done" check sets it to 100%.
        App.clickPicture()
        assertTrue(App.runUntil { "Completed 100%" in App.texts() })
        App.click("Submit")
        assertTrue(App.runUntil {
            App.dialog() == null && App.admin("tracking/u-1001/topics?chapter=kinematics", method = "GET")
                .contains("\"id\":\"tp-ch-jee-main-physics-kinematics-motion-1d\",\"progress\":{\"Theory\":100.0")
        })
    }
}
