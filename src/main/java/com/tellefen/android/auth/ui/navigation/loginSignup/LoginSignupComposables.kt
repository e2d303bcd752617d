package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import ui.RemoteImage

/**
 * As vals, each lambda here is created once and shared by every caller.
 */
object LoginSignupComposables {
    val ComposableTrueCaller: @Composable RowScope.() -> Unit = {
        // The same 1.0f, 16 and 8 appear in ComposableGoogle; change both so the two rows keep
        // matching sizes. The 12 here and the one in ComposableGoogle must match for the two rows
        // to look alike.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon and text sit in the same row in this order, the image 30 dp with a fixed
            // content description.
            RemoteImage(
                "https://assets.cdn.example/fly/@width/image/truecaller.png",
                Modifier.size(30.dp), "TrueCaller"
            )
            // Text colour is white here, while ComposableGoogle reads R.color.md_blue_600 instead.
            Text(
                stringResource(R.string.auth_action_continue_with_true_caller),
                color = Color.White, fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Same layout as ComposableTrueCaller; only the image URL, description, string and text
     * colour differ.
     */
    val ComposableGoogle: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(
                "https://assets.cdn.example/fly/@width/image/google.png",
                Modifier.size(30.dp), "Google"
            )
            // Colour comes from R.color.md_blue_600, so it changes with that resource rather than
            // staying a fixed value.
            Text(
                stringResource(R.string.auth_action_continue_with_google),
                color = colorResource(R.color.md_blue_600), fontWeight = FontWeight.Medium
            )
        }
    }

    val ComposableEmailLabel: @Composable () -> Unit = {
        // Every styling argument stays at its default; only the string comes from resources.
        Text(stringResource(R.string.auth_email_address))
    }

    val ComposableEmailIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Email, "Email")
    }

    val ComposablePasswordLabel: @Composable () -> Unit = {
        // Same default styling as ComposableEmailLabel; only the resource id differs.
        Text(stringResource(R.string.auth_password))
    }

    val ComposablePasswordIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Lock, "Password")
    }

    val ComposableForgotPassword: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.auth_forgot_password))
    }

    val ComposableLoginButton: @Composable () -> Unit = {
        Text(
            stringResource(R.string.auth_action_login),
            color = Color.White, textAlign = TextAlign.Center
        )
    }

    /**
     * Same styling as ComposableLoginButton, centred white text; only the string differs.
     */
    val ComposableCreateAccount: @Composable () -> Unit = {
        Text(
            stringResource(R.string.auth_action_new_user_create_account),
            color = Color.White, textAlign = TextAlign.Center
        )
    }
}
