package com.tellefen.android.auth

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.gson.JsonParser
import androidx.navigation.fragment.NavHostFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.LoginFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.app.common.dialogs.PassRequiredDialog
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertTrue

/** The login screen as the tests reach and fill it. */
object LoginScreen {
    fun host() = (App.current as? HomeActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?

    fun shown() = host()?.childFragmentManager?.primaryNavigationFragment is LoginFragment

    fun passSheetShown() = host()?.childFragmentManager?.fragments.orEmpty()
        .flatMap { it.childFragmentManager.fragments + it }.any { it is PassRequiredDialog }

    /** Starts the app and follows the login link from the home, as the app's own links do. */
    fun open() {
        App.launch()
        assertTrue(App.runUntil { host()?.navController?.currentDestination?.route == "home" })
        host()!!.navController.navigate(Uri.parse("tellefen://auth/login"))
        assertTrue(App.runUntil { shown() && "Continue with Google" in App.texts() })
    }

    fun logIn(email: String, password: String) {
        App.type("Email address", email)
        App.type("Password", password)
        App.click("Login")
    }

    /** The code last sent to [address] (an email, or a phone number's inbox), as its owner reads it. */
    fun lastCode(address: String): String =
        JsonParser.parseString(App.admin("mailbox/" + Uri.encode(address), method = "GET"))
            .asJsonObject["results"].asJsonArray.last().asString

    /** Verifies +91 [number] on the phone step: the number, the code from its inbox, submit. */
    fun verifyPhone(number: String) {
        assertTrue(App.runUntil { "Phone number" in App.texts() })
        App.type("Phone number", number)
        App.click("Submit")
        assertTrue(App.runUntil { "Enter OTP" in App.texts() })
        App.type("Enter OTP", lastCode("+91$number"))
        App.click("Submit")
    }

    /** Has the device's account chooser answer with the Google account [sub] ([claims] as its ID token holds them). */
    fun chooseGoogleAccount(sub: String, claims: String) {
        App.device = { _ ->
            val payload = Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val account = GoogleSignInAccount.zab("""{"id":"$sub","tokenId":"e30.$payload.sig","expirationTime":${Long.MAX_VALUE / 1000},"obfuscatedIdentifier":"$sub","grantedScopes":[]}""")
            Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        }
    }

    /** Opens the login screen and signs the seed user in. */
    fun signIn() {
        open()
        logIn("asha@example.com", "exam-ready-1")
        assertTrue(App.runUntil { EGAuth.user != null && !shown() })
    }
}
