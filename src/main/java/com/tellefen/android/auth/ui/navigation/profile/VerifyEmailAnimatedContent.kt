package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import theme.AppShapes

/**
 * Holds both old-email and old-phone verification states so the button label can follow either
 * request.
 */
class VerifyEmailAnimatedContent(
  private val fragment: UserProfileChangeEmailFragment,
  private val verifyOldEmailRequest: State<UiState<Unit, ServiceException>>,
  private val verifyOldPhoneRequest: State<UiState<Unit, ServiceException>>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  /**
   * Full-width submit button shown inside the animated visibility block; the click goes to
   * ChangeEmailSubmitHandler.
   */
  public override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    Button(ChangeEmailSubmitHandler(fragment), Modifier.fillMaxWidth(1F.toFloat()), false, AppShapes.button, null, composableLambda(composer, -88320058, true, VerifyButtonContent(verifyOldEmailRequest, verifyOldPhoneRequest)), composer, 805306416, 476)
  }}
