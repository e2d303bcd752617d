/*
 * Fixed English labels for the OTP step: a title and a heading, both "OTP", and a new email
 * address label.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val otpTitleLambda: @Composable () -> Unit = {
    Text("OTP")
}

val otpHeadingLambda: @Composable () -> Unit = {
    Text("OTP")
}

val newEmailAddressLambda: @Composable () -> Unit = {
    Text("New Email Address")
}
