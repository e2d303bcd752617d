/*
 * Reads the user State during composition, so the icon appears or disappears as soon as the State
 * holds a different profile.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R
import user.UserProfile

// Green icon shown next to the email once it is verified.
class ProfileEmailLabelComposable(
    private val user: State<UserProfile?>,
) {
    @Composable
    operator fun invoke() {
        // A null profile or an unverified email gives no icon and leaves no placeholder in the
        // layout; contentDescription labels the icon for accessibility services.
        user.value?.takeIf { it.isEmailVerified }?.run {
            Icon(
                imageVector = Icons.Filled.Email,
                contentDescription = "Email",
                tint = colorResource(R.color.md_green_500),
            )
        }
    }
}
