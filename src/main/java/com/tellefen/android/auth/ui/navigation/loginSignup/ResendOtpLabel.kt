/*
 * Shows the resend-OTP label in a button row and appends the remaining seconds while the countdown
 * is above zero.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

internal class ResendOtpLabel(
	private val timeLeft: MutableLongState
) : @Composable (RowScope) -> Unit {

	@Composable
	override fun invoke(
		textButtonScope: RowScope
	) {
		// With timeLeft 12, the label gets " (12s)" appended; at 0 or below, only the plain label
		// shows.
		val resendLabel =
			if (timeLeft.longValue > 0L) {
				"${stringResource(R.string.auth_action_resend_otp)} (${timeLeft.longValue}s)"
			} else {
				stringResource(R.string.auth_action_resend_otp)
			}

		Text(
			resendLabel,
		)
	}
}
