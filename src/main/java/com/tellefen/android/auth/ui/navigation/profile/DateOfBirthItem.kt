/*
 * Builds the profile list row for the date of birth, formatting it from the observed user profile
 * and navigating to the update route on click.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateWithOptions
import com.tellefen.jeemainpreparation.app.R
import user.UserProfile
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reading userDelegate.value inside content makes the row recompose whenever the profile state
 * changes.
 */
class DateOfBirthItem(
    private val userDelegate: State<UserProfile?>,
    private val fragment: UserProfileFragment
) {
    // Profile row with the date of birth; a click opens the date of birth update screen.
    val content: @Composable LazyItemScope.() -> Unit = {
        val context: String = stringResource(R.string.auth_date_of_birth)
        val dob = userDelegate.value?.dateOfBirth?.let {
            // Formats with US month names, so a birth date of 5 March 2001 shows as "5 March
            // 2001"; a null profile or a null date falls back to the not-specified string.
            SimpleDateFormat(
                "d MMMM yyyy",
                Locale.US
            ).format(it)
        } ?: fragment.getString(R.string.auth_not_specified)

        fragment.ProfileOptionRow(
            context,
            dob,
            ChangeActionComposables.changeDobTitleLambda,
            onClick = {
                fragment.findNavController().navigateWithOptions(
                    "auth-profile-update-dob",
                    NavOptionsConfigurer
                )
            }
        )
    }
}
