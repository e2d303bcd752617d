/*
 * Draws the password-visibility toggle icon as a composable lambda, using description as its
 * content description.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.tellefen.jeemainpreparation.app.R

class PasswordVisibilityIcon(private val passwordVisible: MutableState<Boolean>, private val description: String): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading passwordVisible.value here makes the icon recompose on toggle: true shows the
        // visibility-off drawable, false shows the visibility drawable.
        painterResource(if (passwordVisible.value) R.drawable.ic_baseline_visibility_off_24 else R.drawable.ic_baseline_visibility_24).also {
            Icon(it, description)
        }
    }
}
