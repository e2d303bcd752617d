/*
 * Sends the user from an auth error to the email-verification screen. The ServiceException code
 * chooses the title and the action. Both routes build the same tellefen deep link with title,
 * email and action query parameters, but use different nav options. Any other code does nothing.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.net.Uri
import com.tellefen.android.core.ServiceException
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

/**
 * Navigation lambda for email verification
 */
class EmailVerificationNavigation(
    private val fragment: LoginFragment,
    private val e: ServiceException?,
    private val email: String
) : Function0<Unit> {

    override fun invoke() {
        // A null error has no code to route on, so nothing is done.
        if (e == null) return
        val error = e!!
        val code = error.code
        // Navigation to email verification
        if (code == "auth/email-not-verified") {
            val navController = fragment.findNavController()
            val uri = Uri.parse("tellefen://auth/email-verification").buildUpon()
                .appendQueryParameter("title", "Forgot password?")
                .appendQueryParameter("email", email)
                .appendQueryParameter("action", "email_verification")
                .build()
            navController.navigate(uri, navOptions(NavOptionsInitializerAlt()))
        } else if (code == "auth/user-password-change-required") {
            val navController = fragment.findNavController()
            val uri = Uri.parse("tellefen://auth/email-verification").buildUpon()
                .appendQueryParameter("title", "Change Password")
                .appendQueryParameter("email", email)
                .appendQueryParameter("action", "reset_password")
                .build()
            navController.navigate(uri, navOptions(NavOptionsInitializer2))
        }
    }
}
