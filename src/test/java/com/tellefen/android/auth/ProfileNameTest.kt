/*
 * Changes the first and last name on the profile and waits until the profile shows the joined full
 * name beside Sign out again.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileNameTest : ProfileJobTest() {

    @Test
    fun aNewNameShowsOnTheProfile() {
        openProfile()
        App.click("Name")
        assertTrue(App.runUntil { "First name" in App.texts() })

        App.type("First name", "Asha")
        App.type("Last name", "Iyer")
        App.click("Submit")

        assertTrue(App.runUntil { "Asha Iyer" in App.texts() && "Sign out" in App.texts() })
    }
}
