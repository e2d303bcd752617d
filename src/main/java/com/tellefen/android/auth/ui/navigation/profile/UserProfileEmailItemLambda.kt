/*
 * Builds the email row of the profile list as a lazy-list item. It reads the observed user and
 * hands the label, the address and two composable slots to the fragment's shared ProfileOptionRow.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import user.UserProfile

/** The email row: the address, a green mark once verified, and "Change" unless the email is locked. */
class UserProfileEmailItemLambda(
    private val userDelegate: State<UserProfile?>,
    private val fragment: UserProfileFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val label = stringResource(com.tellefen.jeemainpreparation.app.R.string.auth_email)
        // A null user or null email shows an empty value rather than skipping the row.
        val emailValue = userDelegate.value?.email ?: ""
        // Both slots receive the same observed user state, so the mark and the button update with
        // it.
        fragment.ProfileOptionRow(
            label,
            emailValue,
            { ProfileEmailLabelComposable(userDelegate)() },
            { ChangeEmailButtonComposable(userDelegate, fragment)() },
        )
    }
}
