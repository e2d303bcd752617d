package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.tellefen.android.auth.EGAuth
import model.UserProfile
import state.collectAsState

class ProfileScreenContent(private val fragment: UserProfileFragment) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    // The body runs unless the changed flags allow skipping and the composer is skipping; then the
    // group is skipped whole.
    if ((changed and 11) != 2 || !composer.skipping) {
      val userState: MutableState<UserProfile?> = collectAsState(EGAuth.observeUser(), composer)
      val user: UserProfile? = userState.value
      // remembered derived state, recomputed whenever the user changes
      composer.startReplaceableGroup(1157296644)
      val userChanged: Boolean = composer.changed(user)
      var rememberedState: Any? = composer.rememberedValue()
      // Composer.Empty means nothing has been remembered yet, as on first composition, so a
      // derived state is created then too.
      if (userChanged || rememberedState == Composer.Empty) {
        rememberedState = derivedStateOf(IsEmailProviderLinked(userState))
        composer.updateRememberedValue(rememberedState)
      }
      composer.endReplaceableGroup()
      // The slot only ever holds the derivedStateOf result stored above, so this cast holds.
      val isPasswordChangeSupportState: State<Boolean> = rememberedState as State<Boolean>
      // The states themselves are passed down so each row reads the current value.
      LazyColumn(null, null, PaddingValues(8.dp, 16.dp), false, Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally, null, false, LazyColumnContent(userState, fragment, isPasswordChangeSupportState), composer, 221568, 203)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
