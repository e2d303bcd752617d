/*
 * Lazy-list item for the name row. It passes the name label, the user's name and a change-name
 * title to the fragment's ProfileOptionRow, and a tap navigates to the change-name screen.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R
import user.UserProfile

internal class NameRowItem(
    private val userState: State<UserProfile?>,
    private val fragment: UserProfileFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A null profile or a null name shows an empty value, and the row is still drawn.
        fragment.ProfileOptionRow(
            stringResource(R.string.auth_name),
            userState.value?.name ?: "",
            ChangeActionComposables.changeNameTitleLambda,
            onClick = ChangeNameClickAction(fragment),
        )
    }
}
