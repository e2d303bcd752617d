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
    /**
     * A sign-in provider's row: its icon (30 dp, with a fixed description) and its label, in the
     * same sizes for every provider so the rows look alike.
     */
    @Composable
    private fun ProviderRow(imageUrl: String, description: String, label: String, color: Color) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(imageUrl, Modifier.size(30.dp), description)
            Text(label, color = color, fontWeight = FontWeight.Medium)
        }
    }

    val ComposableTrueCaller: @Composable RowScope.() -> Unit = {
        // The text is white here, while ComposableGoogle reads R.color.md_blue_600 instead.
        ProviderRow(
            "https://assets.cdn.example/fly/@width/image/truecaller.png", "TrueCaller",
            stringResource(R.string.auth_action_continue_with_true_caller), Color.White
        )
    }

    /** Same row as ComposableTrueCaller; only the image URL, description, string and text colour differ. */
    val ComposableGoogle: @Composable RowScope.() -> Unit = {
        ProviderRow(
            "https://assets.cdn.example/fly/@width/image/google.png", "Google",
            stringResource(R.string.auth_action_continue_with_google), colorResource(R.color.md_blue_600)
        )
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
