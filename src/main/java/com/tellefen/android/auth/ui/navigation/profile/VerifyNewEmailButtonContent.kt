/*
 * Label for the new-email verify button: a progress spinner while the verification request is
 * loading, the text Verify in every other state.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import uistate.isLoading

class VerifyNewEmailButtonContent(
  private val verifyNewEmailRequest: State<UiState<Unit, ServiceException?>>
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    // Reading the state's value here recomposes the label whenever the request state changes.
    if (verifyNewEmailRequest.value.isLoading()) {
      CircularProgressIndicator()
    } else {
      Text("Verify")
    }
  }
}
