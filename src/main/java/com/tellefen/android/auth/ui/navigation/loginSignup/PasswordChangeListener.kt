/*
 * Stores each password edit exactly as typed, with no trimming, unlike the email listener.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState

internal class PasswordChangeListener(
    private val password: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        password.value = it
    }
}
