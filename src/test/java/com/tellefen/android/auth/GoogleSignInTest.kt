package com.tellefen.android.auth

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoogleSignInTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun googleSignInThroughTheAccountChooser() {
        // The device's account chooser answers with the Google account linked to the seed user.
        App.device = { _ ->
            val claims = Base64.encodeToString("""{"sub":"g-1001","email":"asha@example.com"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val account = GoogleSignInAccount.zab("""{"id":"g-1001","tokenId":"e30.$claims.sig","email":"asha@example.com","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"g-1001","grantedScopes":[]}""")
            Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        }
        LoginScreen.open()
        App.click("Continue with Google")

        assertTrue(App.runUntil { EGAuth.user != null && !LoginScreen.shown() })
        assertEquals("u-1001", EGAuth.user!!.userId())
    }
}
