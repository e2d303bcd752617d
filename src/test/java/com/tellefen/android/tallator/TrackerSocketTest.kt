package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test
import socket.SocketManager

class TrackerSocketTest : PastQuestionsTest() {
    @Test
    fun aChangeMadeElsewhereArrivesOverTheSocket() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigate("tools/tracking/chapter/jee-main-physics/kinematics/Kinematics")
        // The wait includes a connected socket, so the change is sent only once the app is
        // listening.
        assertTrue(App.texts().toString(), App.runUntil { "Revision" in App.texts() && SocketManager.socket.value?.connected() == true })
        // Another device raises the chapter's revision count to 7: the stand-in pushes chapter_change.
        App.runUntil(java.time.Duration.ofSeconds(1))
        App.admin("tracking/u-1001/chapter", """{"status": 7, "exam": "jee-main-physics", "subject": "kinematics"}""")
        // "7" must be a whole text on screen, not part of one.
        assertTrue(App.texts().toString(), App.runUntil { "7" in App.texts() })
    }
}
