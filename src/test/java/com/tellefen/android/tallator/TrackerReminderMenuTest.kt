/*
 * Removes the reminders feature from the exam and checks the chapter tracker screen's toolbar
 * offers no add-reminder item.
 */
package com.tellefen.android.tallator

import androidx.appcompat.widget.Toolbar
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackerReminderMenuTest : PastQuestionsTest() {
    @Test
    fun addReminderIsHiddenWithoutTheRemindersFeature() {
        App.useStandIn()
        App.admin("features", """{"country": "in", "examGroup": "eng", "exam": "jee-main", "features": ["pyq", "preparation_tracker"]}""")
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigate("tools/tracking/chapter/jee-main-physics/kinematics/Kinematics")
        // The screen counts as loaded once its Revision label and first topic show.
        assertTrue(App.texts().toString(), App.runUntil { "Revision" in App.texts() && "Motion in One Dimension" in App.texts() })
        // Waiting the full two seconds first means a menu still being built cannot pass the null
        // check by accident.
        App.runUntil(java.time.Duration.ofSeconds(2))
        val toolbar = App.current!!.findViewById<Toolbar>(R.id.toolbar)
        assertNull(toolbar.menu.findItem(R.id.add_reminder))
    }
}
