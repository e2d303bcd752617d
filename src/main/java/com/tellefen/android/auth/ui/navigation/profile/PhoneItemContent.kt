/*
 * Draws the phone row of the profile list from the observed profile state; unlike the gender row
 * it passes no click action, and its end content is a green phone icon shown only when the profile
 * marks the phone as verified.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R
import user.UserProfile

internal class PhoneItemContent(
    private val userState: androidx.compose.runtime.State<UserProfile?>,
    private val fragment: com.tellefen.android.auth.ui.navigation.profile.UserProfileFragment,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val title = stringResource(com.tellefen.jeemainpreparation.app.R.string.auth_phone)
        // A missing profile or phone gives an empty summary rather than a placeholder text.
        val summary = userState.value?.phone ?: ""

        val endContent: @Composable () -> Unit = {
            val profile = userState.value
            if (profile != null && profile.isPhoneVerified) {
                Icon(
                    imageVector = Icons.Filled.Phone,
                    contentDescription = "Phone",
                    tint = colorResource(R.color.md_green_500)
                )
            }
        }

        fragment.ProfileOptionRow(title, summary, endContent)
    }
}
