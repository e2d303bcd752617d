/*
 * Draws the label of the change-email button from the change-email request state: a spinner while
 * that request is loading, otherwise fixed text.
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

internal class ChangeEmailButtonContent(
    private val changeEmailRequest: State<UiState<Unit, ServiceException?>>
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Reading State.value here makes the label recompose whenever the request state changes.
        if (changeEmailRequest.value.isLoading()) {
            // Progress indicator while the request runs
            CircularProgressIndicator()
        } else {
            Text("Change Email Address")
        }
    }
}
