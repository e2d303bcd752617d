/*
 * Opens the email-verification deep link for a password reset when invoked, passing a title and an
 * action as query parameters.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

class ForgotPasswordNavigation(private val fragment: LoginFragment) : () -> Unit {

    override fun invoke() {

        fragment.findNavController().apply {

            // appendQueryParameter encodes each value, so the space in the title is sent as %20.
            val uri = Uri.parse("exampleapp://auth/email-verification")
                .buildUpon()
                .appendQueryParameter("title", "Change Password")
                .appendQueryParameter("action", "reset_password")
                .build()

            navigate(uri, navOptions(NavOptionsInitializer()))

        }

    }

}
