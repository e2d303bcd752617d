/*
 * Reports whether the current profile lists the email provider; a null profile or null provider
 * list yields false, so the check can back a derived state.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.State
import user.UserProfile

class IsEmailProviderLinked(private val userState: State<UserProfile?>) : Function0<Boolean> {
  public override fun invoke(): Boolean {
    val isLinked: Boolean = if (userState.value?.providers?.contains("provider/email") ?: false) {
      true
    } else {
      false
    }
    return isLinked
  }
}
