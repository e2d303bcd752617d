/*
 * Composable profile screen: it observes the signed-in user from EGAuth's LiveData, derives the
 * password-change flag from that state, and lays out the rows in a horizontally centred lazy
 * column with 12 dp gaps. One user state object feeds both the flag and every row.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.tellefen.android.auth.EGAuth

class ProfileScreenContent(private val fragment: UserProfileFragment) : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
    // observeAsState starts from the LiveData's current value, null if it has none, so every row
    // must cope with a null user.
    val userState = EGAuth.userLiveData.observeAsState()
    val user = userState.value
    // remembered derived state, recomputed whenever the user changes
    val isPasswordChangeSupportState = remember(user) { derivedStateOf(IsEmailProviderLinked(userState)) }
    LazyColumn(
      contentPadding = PaddingValues(8.dp, 16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      content = { LazyColumnContent(userState, fragment, isPasswordChangeSupportState)(this) }
    )
  }
}
