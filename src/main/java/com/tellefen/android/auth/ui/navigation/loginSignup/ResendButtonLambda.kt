/*
 * Draws the label of the resend button shown for an auth error. The label depends only on the
 * error code: a password-change-required error asks to resend the reset-password email, and any
 * other code, or no error, asks to resend the verification email.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R
import composeutils.ComposeHelpers

/**
 * Content of the resend button shown for an auth error
 */
class ResendButtonLambda(
    private val e: ServiceException?
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, index: Int) {
        // The body is skipped only when index masked with 81 equals 16 and the composer is
        // skipping. For example, 16 or 18 gives 16 and may skip, while 17 gives 17 and always
        // runs.
        if ((index and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null e falls through to the verification text, because the safe call yields null,
            // which never equals the code string.
            val textRes = if (e?.code == "auth/user-password-change-required") {
                R.string.auth_resend_reset_password_email
            } else {
                R.string.auth_resend_verification_email
            }
            androidx.compose.material.h8_2.b(
                ComposeHelpers.resolveString(textRes, composer), null, 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }
}
