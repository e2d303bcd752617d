/*
 * Draws the gender row of the profile list from the observed profile state, showing a
 * not-specified text when no gender is known, and on click navigates to the gender update route
 * with single-top options.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateWithOptions
import user.UserProfile

internal class GenderItemContent(
    private val userState: androidx.compose.runtime.State<UserProfile?>,
    private val fragment: com.tellefen.android.auth.ui.navigation.profile.UserProfileFragment,
) {
    
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val title = stringResource(com.tellefen.jeemainpreparation.app.R.string.auth_gender)
        val rawSummary = userState.value?.gender
        // A null profile and a null gender both end up here.
        val summary = if (rawSummary == null) {
            fragment.getString(com.tellefen.jeemainpreparation.app.R.string.auth_not_specified)
        } else {
            if (rawSummary.isNotEmpty()) {
                // Only the first character is upper-cased, using the root locale so the result
                // does not depend on the device language; "female" becomes "Female", and an empty
                // string is passed through unchanged.
                val capitalized = rawSummary.substring(0, 1).uppercase(java.util.Locale.ROOT)
                val rest = rawSummary.substring(1)
                "$capitalized$rest"
            } else {
                rawSummary
            }
        }
        
        val endContent = ChangeActionComposables.changeGenderTitleLambda
        
        val click: () -> Unit = {
            fragment.findNavController().navigateWithOptions(
                "auth-profile-update-gender",
                DefaultNavOptions
            )
        }
        
        fragment.ProfileOptionRow(title, summary, endContent, onClick = click)
    }
}
