package com.tellefen.android.auth

import android.net.Uri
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

    /** Opens the login screen and signs the seed user in. */
    fun signIn() {
        open()
        logIn("asha@example.com", "exam-ready-1")
        assertTrue(App.runUntil { EGAuth.user != null })
    }
}
