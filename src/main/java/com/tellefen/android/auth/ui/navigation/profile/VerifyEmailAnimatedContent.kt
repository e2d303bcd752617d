/*
 * Content for an animated-visibility block: a full-width, circular button whose click goes to
 * ChangeEmailSubmitHandler and whose inner content is built from both the old-email and old-phone
 * verification request states.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

class VerifyEmailAnimatedContent(
  private val fragment: UserProfileChangeEmailFragment,
  private val verifyOldEmailRequest: State<UiState<Unit, ServiceException?>>,
  private val verifyOldPhoneRequest: State<UiState<Unit, ServiceException?>>
) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    // fillMaxWidth(1F) makes the button span all of the available width.
    Button(ChangeEmailSubmitHandler(fragment), Modifier.fillMaxWidth(1F.toFloat()), shape = CircleShape) {
      VerifyButtonContent(verifyOldEmailRequest, verifyOldPhoneRequest)(this)
    }
  }
}
