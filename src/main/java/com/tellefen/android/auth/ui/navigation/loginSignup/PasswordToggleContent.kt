/*
 * Returns a composable icon button that flips the shared visibility flag on each tap, labelling
 * the icon with the action the next tap performs.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun PasswordToggleContent(passwordVisible: MutableState<Boolean>): @Composable () -> Unit = {
    val description = if (passwordVisible.value) "Hide password" else "Show password"
    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
        PasswordVisibilityIcon(passwordVisible, description)()
    }
}
