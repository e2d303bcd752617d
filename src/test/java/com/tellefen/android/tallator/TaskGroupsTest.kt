/*
 * Signs in, goes to the tasks tool by deep link and creates a group named Optics revision through
 * the add dialog. It then checks that the dialog closes and the list shows the new group.
 */
package com.tellefen.android.tallator

import android.net.Uri
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskGroupsTest : PastQuestionsTest() {
    @Test
    fun aCreatedTaskGroupIsListed() {
        App.useStandIn()
        LoginScreen.signIn()
        (App.current as HomeActivity).navController.navigate(Uri.parse("studyapp://tools/tasks"))
        assertTrue(App.texts().toString(), App.runUntil { "My Tasks" in App.texts() })
        App.clickIcon("Add")
        assertTrue(App.runUntil { "Create Group" in App.texts() })
        App.type("Group Name", "Optics revision")
        App.click("Create Group")
        // The dialog closes and the list, loaded again from the stand-in, shows the new group.
        assertTrue(App.texts().toString() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), App.runUntil { App.dialog() == null && "Optics revision" in App.texts() })
    }
}
