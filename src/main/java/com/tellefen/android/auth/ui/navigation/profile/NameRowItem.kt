package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.tellefen.jeemainpreparation.app.R
import resources.StringResources
import user.UserProfile

/**
 * Lazy-list row with the name label, the user's name, and a change action that opens the name
 * screen.
 */
internal class NameRowItem(
    private val userState: State<UserProfile?>,
    private val fragment: UserProfileFragment
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        if ((flags and 0b1010001) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A missing profile or name shows as an empty string rather than hiding the row.
            fragment.ProfileRow(
                StringResources.getString(R.string.auth_name, composer),
                userState.value?.name ?: "",
                ChangeActionComposables.changeNameTitleLambda,
                null,
                ChangeNameClickAction(fragment),
                composer,
                262528,
                8
            )
        }
    }
}
