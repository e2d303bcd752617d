/*
 * Shows the date of birth as text: the newly picked value first, then the saved date, then the
 * not-specified string.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R
import java.text.SimpleDateFormat
import java.util.Locale
import user.UserProfile

internal class UserProfileDateOfBirthText(
    private val fragment: UserProfileUpdateDateOfBirthFragment,
    private val userState: State<UserProfile?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A date picked here wins over the saved one.
        val dobFormatted = fragment.dateOfBirthState.value ?: userState.value?.dateOfBirth?.let {
            // A saved date of 5 March 1998 is shown as "05/03/1998", computed in the device's
            // default time zone.
            SimpleDateFormat("dd/MM/yyyy", Locale.US).format(it)
        }
        Text(dobFormatted ?: stringResource(R.string.auth_not_specified))
    }
}
