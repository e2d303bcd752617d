/*
 * Opens the profile and checks that the seed user's name, email and phone number are all on screen
 * at once.
 */
package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTest : ProfileJobTest() {

    @Test
    fun theProfileShowsTheSignedInUser() {
        openProfile()

        val texts = App.texts()
        assertTrue(texts.toString(), "Asha Verma" in texts && "asha@example.com" in texts && "+919800000001" in texts)
    }
}
