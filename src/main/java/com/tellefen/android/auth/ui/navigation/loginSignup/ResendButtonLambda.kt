/*
 * Draws the label of the resend button shown for an auth error. The label depends only on the
 * error code: a password-change-required error asks to resend the reset-password email, and any
 * other code, or no error, asks to resend the verification email.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R

/**
 * Content of the resend button shown for an auth error
 */
class ResendButtonLambda(
    private val e: ServiceException?
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // A null e falls through to the verification text, because the safe call yields null,
        // which never equals the code string.
        val textRes = if (e?.code == "auth/user-password-change-required") {
            R.string.auth_resend_reset_password_email
        } else {
            R.string.auth_resend_verification_email
        }
        Text(stringResource(textRes))
    }
}
