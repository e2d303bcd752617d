package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.material.h8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.u1_2
import com.tellefen.jeemainpreparation.app.R
import java.text.SimpleDateFormat
import java.util.Locale
import resources.StringResources
import user.UserProfile

/**
 * Shows the date of birth as dd/MM/yyyy text, or the "not specified" string when there is neither
 * a picked date nor a stored one.
 */
internal class UserProfileDateOfBirthText(
    private val fragment: UserProfileUpdateDateOfBirthFragment,
    userState: u1_2<UserProfile?>
) : (Composer, Int) -> Unit {
    private val userState: State<UserProfile?> = userState

    override fun invoke(composer: Composer, flags: Int) {
        // Reuses the previous output when no inputs were reported changed and the composer allows
        // skipping.
        if ((flags and 0b1011) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A freshly picked date wins over the one stored in the profile
            val dobFormatted = fragment.dateOfBirthState.value ?: userState.value?.dateOfBirth?.let {
                // Locale.US keeps the digits ASCII on any device locale, so 5 March 2001 shows as
                // 05/03/2001.
                SimpleDateFormat("dd/MM/yyyy", Locale.US).format(it)
            }

            composer.startReplaceableGroup(-1462262420)
            val text = dobFormatted ?: StringResources.getString(R.string.auth_not_specified, composer)
            composer.endReplaceableGroup()
            h8_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
