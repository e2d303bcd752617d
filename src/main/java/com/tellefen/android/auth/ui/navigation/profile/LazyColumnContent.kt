package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tellefen.android.auth.ui.navigation.profile.UserProfileFragment
import com.tellefen.android.auth.ui.navigation.profile.ProfileAvatarItem
import com.tellefen.android.auth.ui.navigation.profile.PhoneItemContent
import com.tellefen.android.auth.ui.navigation.profile.GenderItemContent
import com.tellefen.android.auth.ui.navigation.profile.DateOfBirthItem
import com.tellefen.android.auth.ui.navigation.profile.TealActionItem
import com.tellefen.android.auth.ui.navigation.profile.GreenActionItem
import com.tellefen.android.auth.ui.navigation.profile.NameRowItem
import com.tellefen.android.auth.ui.navigation.profile.UserProfileEmailItemLambda
import model.UserProfile

/**
 * Builds the profile rows in a fixed order: avatar, name, email, optional phone, gender, date of
 * birth, optional password action, then the last action.
 */
class LazyColumnContent(
  private val userState: State<UserProfile?>,
  private val fragment: UserProfileFragment,
  private val isPasswordChangeSupportState: State<Boolean>
) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    // Items carry no keys, so rows are identified by position; adding or dropping an optional row
    // shifts the index of every later row.
    scope.item(null, null, composableLambdaInstance(1425476869, true, ProfileAvatarItem(userState, fragment)))
    scope.item(null, null, composableLambdaInstance(26134126, true, NameRowItem(userState, fragment)))
    scope.item(null, null, composableLambdaInstance(-388913459, true, UserProfileEmailItemLambda(userState, fragment)))
    // A null user hides the phone row too, not only a missing number.
    if (userState.value?.phoneNumber != null) {
      scope.item(null, null, composableLambdaInstance(904718794, true, PhoneItemContent(userState, fragment)))
    }
    scope.item(null, null, composableLambdaInstance(-803961044, true, GenderItemContent(userState, fragment)))
    scope.item(null, null, composableLambdaInstance(-1219008629, true, DateOfBirthItem(userState, fragment)))
    if (isPasswordChangeSupportState.value) {
      scope.item(null, null, composableLambdaInstance(2088797683, true, TealActionItem(fragment)))
    }
    scope.item(null, null, composableLambdaInstance(-1634056214, true, GreenActionItem(fragment)))
  }}
