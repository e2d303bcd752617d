/*
 * A no-argument action that validates the login form and then starts the login. It reads the email
 * and password from Compose state and checks the email first. Then it checks that the password is
 * not blank. If either check fails it shows a short toast. Otherwise it hands a LoginCallback to
 * the fragment's auth client.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.tellefen.jeemainpreparation.app.R
import validation.isValidEmail

/** Checks the email and password, then submits the login. */
class LoginSubmitAction(
    private val loginFragment: LoginFragment,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        // The local copies take precedence over the fields and the fragment members inside apply,
        // so every check and the callback use this one snapshot.
        val email = this.email.value
        val password = this.password.value
        loginFragment.apply {
            // The email is checked first, so an invalid email shows only its toast even when the
            // password is also empty.
            if (isValidEmail(email)) {
                // A whitespace-only password such as "   " counts as empty, but a password that
                // passes is sent untrimmed.
                if (password.trim().isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        R.string.auth_password_required,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // authServiceProvider and requireContext resolve on the fragment through
                    // apply.
                    authServiceProvider
                        .client()
                        .execute(
                            LoginCallback(
                                0,
                                loginFragment,
                                email,
                                password
                            )
                        )
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.auth_provide_valid_email_address,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
