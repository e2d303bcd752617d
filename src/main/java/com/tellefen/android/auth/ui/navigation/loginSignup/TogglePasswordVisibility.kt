/*
 * Flips the password-visible flag on each call, so two calls leave it as it was.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState

internal class TogglePasswordVisibility(
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
