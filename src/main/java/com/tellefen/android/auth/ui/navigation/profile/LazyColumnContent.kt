/*
 * Fills the profile list in a fixed order: avatar, name, email, an optional phone row, gender,
 * date of birth, an optional teal action and a final green action. Every row builder gets the same
 * user state and fragment, and the two optional rows are decided from the current state values
 * each time the content runs.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.tellefen.android.auth.ui.navigation.profile.UserProfileFragment
import com.tellefen.android.auth.ui.navigation.profile.ProfileAvatarItem
import com.tellefen.android.auth.ui.navigation.profile.PhoneItemContent
import com.tellefen.android.auth.ui.navigation.profile.GenderItemContent
import com.tellefen.android.auth.ui.navigation.profile.DateOfBirthItem
import com.tellefen.android.auth.ui.navigation.profile.TealActionItem
import com.tellefen.android.auth.ui.navigation.profile.GreenActionItem
import com.tellefen.android.auth.ui.navigation.profile.NameRowItem
import com.tellefen.android.auth.ui.navigation.profile.UserProfileEmailItemLambda
import user.UserProfile

class LazyColumnContent(
  private val userState: State<UserProfile?>,
  private val fragment: UserProfileFragment,
  private val isPasswordChangeSupportState: State<Boolean>
) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    scope.item { ProfileAvatarItem(userState, fragment)(this) }
    scope.item { NameRowItem(userState, fragment)(this) }
    scope.item { UserProfileEmailItemLambda(userState, fragment)(this) }
    // The phone row is added only when the profile has a phone; a null user skips it.
    if (userState.value?.phone != null) {
      scope.item { PhoneItemContent(userState, fragment)(this) }
    }
    scope.item { GenderItemContent(userState, fragment)(this) }
    scope.item(content = DateOfBirthItem(userState, fragment).content)
    // The teal row exists only when password change is supported, which ProfileScreenContent
    // derives from the email provider being linked.
    if (isPasswordChangeSupportState.value) {
      scope.item { TealActionItem(fragment)(this) }
    }
    scope.item { GreenActionItem(fragment)(this) }
  }}
