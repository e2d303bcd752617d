package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import util.DeviceUtils

class VerifyNewEmailButtonContent(
  private val verifyNewEmailRequest: State<UiState<Unit, ServiceException>>
) : Function3<RowScope, Composer, Int, Unit> {
  public override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 81) != 16 || !composer.skipping) {
      // Spinner only while loading; the Verify label shows in every other state, including success
      // and error.
      if (DeviceUtils.isLoading(verifyNewEmailRequest.value)) {
        // Each branch has its own group key, so switching between spinner and label replaces the
        // content rather than reusing its slots.
        composer.startReplaceableGroup(-561835749)
        CircularProgressIndicator(null, 0L, 0F, 0L, 0, composer, 0, 31)
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(-561835636)
        Text("Verify", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        composer.endReplaceableGroup()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }}
