/*
 * Composable lambdas that supply the Text content for the login and signup screens' labels and
 * buttons. Most read their text from string resources. Those with a RowScope receiver fit button
 * content slots, and the plain ones fit label slots. The two submit lambdas render the same
 * action_submit text.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.jeemainpreparation.app.R
import androidx.compose.ui.res.stringResource

/**
 * Has no receiver, so it can be passed wherever a plain composable label is expected.
 */
public val phoneNumberLabel: @Composable () -> Unit = {
    Text(
        text =
            stringResource(
                R.string.auth_phone_number
            )
    )
}
public val changeCountryButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Change Country"
    )
}
public val enterOtpLabel: @Composable () -> Unit = {
    Text(
        text =
            stringResource(
                R.string.auth_enter_otp
            )
    )
}
public val changePhoneNumberButton: @Composable RowScope.() -> Unit = {
    Text(
        text =
            stringResource(
                R.string.auth_action_change_phone_number
            )
    )
}
public val submitOutlinedButton: @Composable RowScope.() -> Unit = {
    Text(
        text =
            stringResource(
                R.string.action_submit
            )
    )
}
public val submitOutlinedButtonAlt: @Composable RowScope.() -> Unit = {
    Text(
        text =
            stringResource(
                R.string.action_submit
            )
    )
}
public val searchLabel: @Composable () -> Unit = {
    Text(
        text = "Search"
    )
}
