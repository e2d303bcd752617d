/*
 * Opens the plans without signing in and checks that Buy leads to the login screen offering Google
 * sign-in.
 */
package com.tellefen.android.tallator

import com.tellefen.android.auth.LoginScreen
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionLoginRequiredTest : PastQuestionsTest() {
    @Test
    fun aSignedOutUserTappingBuyIsSentToLogin() {
        // signedIn = false only launches the app, so no user is signed in.
        SubscriptionScreen.open(signedIn = false)
        App.click("Buy")
        assertTrue(App.runUntil { LoginScreen.shown() && "Continue with Google" in App.texts() })
    }
}
