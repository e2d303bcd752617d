/*
 * Draws a bold green "Change" text from the shared user State, re-read on each composition; its
 * click is handled by ChangeEmailClickAction built with the same fragment.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.tellefen.jeemainpreparation.app.R
import user.UserProfile

// "Change" link that opens the change-email screen.
class ChangeEmailButtonComposable(
    private val user: State<UserProfile?>,
    private val fragment: UserProfileFragment
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn while the profile is null or its email is locked, so the link appears
        // only for a loaded profile with an editable email.
        user.value?.takeIf { !it.isEmailLocked }?.run {
            Text(
                text = "Change",
                modifier = Modifier.clickable(onClick = ChangeEmailClickAction(fragment)),
                color = colorResource(R.color.md_green_500),
                style = MaterialTheme.typography.button,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
